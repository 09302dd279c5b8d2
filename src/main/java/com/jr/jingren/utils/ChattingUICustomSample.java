/*
 * Supplies the chat page hooks of the IM kit's page UI class. Most hooks hand back fixed values,
 * their inputs unchanged or the base class result. The ones with logic build a custom title bar
 * from the conversation, decide when sender names appear, flag tribe launches for the custom view
 * advice, and record an intent flag in onStart that isMyComputerConv later reports. onItemClick
 * only toasts the chosen text, and getMenuList offers no entries.
 */
package com.jr.jingren.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.jr.jingren.R;

import java.util.ArrayList;
import java.util.List;

public class ChattingUICustomSample extends IMChattingPageUI {

	public ChattingUICustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * Defers to the base class, as getCustomTextColor does, so bubble backgrounds and text colours
	 * keep the kit's own choice.
	 */
	@Override
    public int getMsgBackgroundResId(YWConversation conversation,
                                     YWMessage message, boolean isLeft) {
		return super.getMsgBackgroundResId(conversation, message, isLeft);
	}

	@Override
	public boolean needRoundChattingImage() {
		return true;
	}

	@Override
	public float getRoundRadiusDps() {
		return 0;
	}

	@Override
	public int getChattingBackgroundResId() {
		return 0;
	}

	@Override
    public boolean needHideTitleView(Fragment chattingFragment,
                                     YWConversation conversation) {
		return false;
	}

	/**
	 * Inflates the shared title layout without attaching it and passes it to
	 * WindowManagerUtil.setViewPaddingTop with the fragment's activity. It then fills the left and
	 * name text views; the fragment must be attached, since its activity is read here and again on
	 * click.
	 */
	@Override
    public View getCustomTitleView(final Fragment chattingFragment,
                                   Context context, LayoutInflater inflater, YWConversation conversation) {
		View mSuperTitleView = inflater.inflate(R.layout.all_title_view,
                new RelativeLayout(context), false);
		WindowManagerUtil.setViewPaddingTop(mSuperTitleView,
				chattingFragment.getActivity()) ;
		TextView mSuperLeftTv = (TextView) mSuperTitleView.findViewById(R.id.all_title_left_tv);
		TextView mSuperName = (TextView) mSuperTitleView.findViewById(R.id.all_title_name);

		// The left text view shows the back_icon string in the TypefaceUtil typeface, and tapping
		// it finishes the activity hosting the chat fragment.
		mSuperLeftTv.setVisibility(View.VISIBLE);
		mSuperLeftTv.setText(context.getResources().getString(R.string.back_icon));
		mSuperLeftTv.setTypeface(TypefaceUtil.getTypeface(context));
        mSuperLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chattingFragment.getActivity().finish();
            }
        });
		// The title stays null for any conversation that is not P2P, has no tribe body and is not
		// a shop.
		String title = null;

		if (conversation.getConversationType() == YWConversationType.P2P) {
			YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();

			// For P2P chats the title falls back in order: the contact's show name, then the show
			// name from the contact service's profile lookup by user id and app key, then the raw
			// user id.
			if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())) {
				title = conversationBody.getContact().getShowName();
			} else {
				IYWContact contact = LoginSampleHelper.getInstance().getIMKit().getContactService().getContactProfileInfo(conversationBody.getContact().getUserId(), conversationBody.getContact().getAppKey());
				if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
					title = contact.getShowName();
				}
			}

			if (TextUtils.isEmpty(title)) {
				title = conversationBody.getContact().getUserId();
			}
		} else if (conversation.getConversationBody() instanceof YWTribeConversationBody) {
			YWTribeConversationBody body = (YWTribeConversationBody) conversation.getConversationBody();
			title = body.getTribe().getTribeName();
			if (TextUtils.isEmpty(title)) {
				title = "自定义的群标题";
			}
		} else if (conversation.getConversationType() == YWConversationType.SHOP) {
			// Shop chats show the short user id derived from the conversation id.
			title = AccountUtils.getShortUserID(conversation.getConversationId());
		}
		mSuperName.setText(title);
		return mSuperTitleView;
	}

	@Override
    public boolean onImagePreviewTitleButtonClick(Fragment chattingFragment,
                                                  YWMessage message) {
		return false;
	}

	@Override
    public String getImageSavePath(Fragment chattingFragment, YWMessage message) {
		return null;
	}

	@Override
	public int getDefaultHeadImageResId() {
		return 0;
	}

	@Override
	public boolean isNeedRoundRectHead() {
		return false;
	}

	@Override
	public int getRoundRectRadius() {
		return 0;
	}

	@Override
    public View getChattingFragmentCustomViewAdvice(Fragment chattingFragment,
                                                    Intent initData) {
		return null;
	}

	/**
	 * True only when the launch intent carries both extras, with a positive tribe id and a type
	 * equal to Tribe's value. For example, extraTribeId 1234 with the Tribe type gives true, while
	 * a null intent, a missing extra, id 0 or a P2P type gives false. If an extra was stored with
	 * a different type, the getters fall back to 0 and -1, which also give false.
	 */
	@Override
	public boolean isUseChattingCustomViewAdvice(Fragment chattingFragment,
			Intent initData) {
		if (initData != null) {
			if(initData.hasExtra("extraTribeId") && initData.hasExtra("conversationType")) {
				long tribeId = initData.getLongExtra("extraTribeId", 0);
				int conversationType = initData.getIntExtra("conversationType", -1);
				if(tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Both item hooks leave the message rows unchanged.
     */
    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage ywMessage,
                                                       RelativeLayout itemParentView, Fragment chattingFragment, YWConversation conversation){

    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage ywMessage,
                                                      RelativeLayout itemParentView, Fragment chattingFragment, YWConversation conversation){

    }

	@Override
	public boolean needHideChattingReplyBar() {
		return false;
	}

    @Override
    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

	@Override
	public boolean needHideFaceView() {
		return false;
	}

	@Override
	public boolean needHideVoiceView() {
		return false;
	}

	@Override
	public int getCustomChattingReplyBarHeight() {
		return 0;
	}

	@Override
	public int getCustomChattingInputEditTextHeight() {
		return 0;
	}

	@Override
	public int getFaceViewBgResId() {
		return 0;
	}

	@Override
	public int getExpandViewCheckedBgResId() {
		return 0;
	}

	@Override
	public int getExpandViewUnCheckedBgResId() {
		return 0;
	}

	@Override
	public int getSendButtonBgId() {
		return 0;
	}

	@Override
	public int getVoiceViewBgResId() {
		return 0;
	}

	@Override
	public int getKeyboardViewBgResId() {
		return 0;
	}

	@Override
	public boolean onlySupportAudio() {
		return false;
	}

	@Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
	}

	@Override
    public void onSetAudioContentImage(ImageView contentImage, int status, int animMaxImageId) {

	}

	/**
	 * Returns the kit's own list, so the input bar keeps its default plugins.
	 */
	@Override
	public List<YWInputViewPlugin> adjustCustomInputViewPlugins(
            Fragment chattingFragment, YWConversation conversation, List<YWInputViewPlugin> defaultPlugins) {
		return defaultPlugins;
	}

	@Override
	public void onInitFinished(IMChattingBizService chattingBizService) {

	}

	@Override
	public int getCustomTextColor(YWConversation conversation,
                                  boolean isSendMsg, int defaultColor) {
		return super.getCustomTextColor(conversation, isSendMsg, defaultColor);
	}

	/**
	 * Names are never shown on sent messages. Received ones show the sender's name only in shop
	 * and tribe conversations; P2P and any other type show none.
	 */
	@Override
	public boolean needShowName(YWConversation conversation, boolean isSendMsg) {
		if (isSendMsg) {
			return false;
		} else {
			YWConversationType conversationType = conversation.getConversationType();
			if (conversationType == YWConversationType.SHOP
                    || conversationType == YWConversationType.Tribe) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean needAlignReplyBar() {
		return true;
	}

	/**
	 * Set in each onStart from the launch intent, and false until then.
	 */
	private boolean mIsMyComputerConv;

    @Override
    public void onStart(Fragment chattingFragment, Intent initData, ChattingDetailPresenter chattingDetailPresenter) {
        super.onStart(chattingFragment, initData, chattingDetailPresenter);
        // A missing extraMyComputer extra reads as false.
        mIsMyComputerConv = initData.getBooleanExtra("extraMyComputer", false);
    }

    /**
     * Reflects only the intent of the most recent onStart call.
     */
    public boolean isMyComputerConv() {
        return mIsMyComputerConv;
    }

    /**
     * A new empty list on every call, so no custom menu entries are offered.
     */
    @Override
    public List<String> getMenuList(IYWContact currentContact,
                                    YWMessage currentMessage) {
        return new ArrayList<>();
    }

    @Override
    public void onItemClick(IYWContact currentContact,
                            YWMessage currentMessage, Bitmap contentBitmap,
                            final String currentItemText) {
        // Shows the selected item's text as a toast through the kit's notification helper, using
        // the channel's application context.
        IMNotificationUtils.getInstance().showToast(currentItemText,
                YWChannel.getApplication());
    }

	
}
