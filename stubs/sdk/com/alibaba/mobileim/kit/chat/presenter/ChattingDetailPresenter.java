package com.alibaba.mobileim.kit.chat.presenter;

// Stand-in for Alibaba OpenIM's ChattingDetailPresenter (the SDK is not available here); type only.

public class ChattingDetailPresenter {
}
