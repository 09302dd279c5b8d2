package com.alibaba.mobileim.aop;

// Stand-in for Alibaba OpenIM's AdviceBinder (the SDK is not available here).
// Remembers the advice class bound to each point cut; the chatting fragment reads it back.

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
        advices.put(pointCut, advice);
    }

    /**
     * The class bound to this point cut, or null.
     */
    public static Class<?> getAdvice(PointCutEnum pointCut) {
        return advices.get(pointCut);
    }
}
