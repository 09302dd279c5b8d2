/*
 * Builds its whole view in code: a title taken from the bound advice or else the user id, a
 * message list and a reply bar. Send appends non-empty text to the local list and clears the
 * input. Nothing is delivered and no messages arrive, unlike the OpenIM fragment, which exchanges
 * messages through its server.
 */
package com.alibaba.mobileim.kit.chat;

// Stand-in for Alibaba OpenIM's ChattingFragment (the SDK is not available here): a one-to-one
// chat with no server. Title from the bound IMChattingPageUI advice, a message list, and an
// input whose send button appends the typed text to the list.

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.ArrayList;
import java.util.List;

public class ChattingFragment extends Fragment implements Pointcut {

    private static final String EXTRA_USER_ID = "extraUserId";
    private static final String EXTRA_APP_KEY = "extraAppKey";

    private final List<String> messages = new ArrayList<>();

    public static ChattingFragment newInstance(String userId, String appKey) {
        ChattingFragment fragment = new ChattingFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        args.putString(EXTRA_APP_KEY, appKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IYWContact contact = YWContactFactory.createAPPContact(
                getArguments().getString(EXTRA_USER_ID), getArguments().getString(EXTRA_APP_KEY));
        YWConversation conversation = new P2PConversation(contact);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        IMChattingPageUI advice = createAdvice();
        if (advice == null || !advice.needHideTitleView(this, conversation)) {
            View title = advice == null ? null
                    : advice.getCustomTitleView(this, getActivity(), inflater, conversation);
            if (title == null) {
                TextView defaultTitle = new TextView(getActivity());
                defaultTitle.setText(contact.getUserId());
                title = defaultTitle;
            }
            root.addView(title);
        }

        ListView messageList = new ListView(getActivity());
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, messages);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout replyBar = new LinearLayout(getActivity());
        replyBar.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(getActivity());
        replyBar.addView(input, new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    messages.add(text);
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        replyBar.addView(send);
        root.addView(replyBar);
        return root;
    }

    /**
     * The page consumes no back press of its own.
     */
    public boolean onBackPressed() {
        return false;
    }

    private IMChattingPageUI createAdvice() {
        Class<?> adviceClass = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        if (adviceClass == null) {
            return null;
        }
        try {
            // The bound advice class needs a public constructor taking Pointcut. Without one,
            // creation fails with IllegalStateException rather than falling back to the default
            // title.
            return (IMChattingPageUI) adviceClass.getConstructor(Pointcut.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create chatting advice " + adviceClass.getName(), e);
        }
    }

    private static class P2PConversation extends YWConversation {

        private final YWP2PConversationBody body;

        P2PConversation(IYWContact contact) {
            this.body = new YWP2PConversationBody(contact);
        }

        @Override
        public YWConversationType getConversationType() {
            return YWConversationType.P2P;
        }

        @Override
        public YWConversationBody getConversationBody() {
            return body;
        }

        @Override
        public String getConversationId() {
            return body.getContact().getUserId();
        }
    }
}
