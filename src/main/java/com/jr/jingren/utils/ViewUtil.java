/*
 * Static helpers for small view tasks: styling ranges of a TextView's text with size, bold, colour
 * or text-appearance spans, placing a drawable before a string or beside a TextView, toggling
 * visibility, hiding the soft keyboard and opening the login screen for a logged-out user. The
 * span helpers that take a TextView build a fresh spannable from the view's current text or from a
 * given string. They attach spans mostly over the half-open range start to last, then replace or
 * append to the view's text. No state is kept between calls; only the position constants are
 * shared with callers.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jr.jingren.activity.LoginActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.view.CenterAlignImageSpan;

public class ViewUtil {
    /**
     * Codes for setTextViewDrawable's position argument, in the same left, top, right, bottom
     * order as setCompoundDrawables.
     */
    public final static int DRAWABLE_LEFT = 0;
    public final static int DRAWABLE_TOP = 1;
    public final static int DRAWABLE_RIGHT = 2;
    public final static int DRAWABLE_BOTTOM = 3;


    /**
     * The toast appears only when size is zero and comes from ToastUtils, so context is not read
     * here.
     */
    public static void setBanIncludeEnd(Context context, int size) {
        if (size == 0) {
            ToastUtils.showShort("暂无数据!");
        }
    }

    /**
     * 隐藏键盘
     *
     * @param et 输入框
     */
    public static void hideKeyBoard(EditText et, Context context) {
        // The edit text's window token tells the input method which window's keyboard to close;
        // flag 0 adds no HIDE_IMPLICIT_ONLY or HIDE_NOT_ALWAYS restriction.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /*
     * 未登录时跳转到登录界面
     *
     */
    public static void isLoginIntent(Activity activity) {
        // Login state comes from the shared static flag. When logged out, the login screen opens
        // on top and the calling activity stays open. Nothing is returned, so the caller cannot
        // tell whether navigation happened.
        if (!Constants.isLogin) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The text is rebuilt from getText().toString(), so spans already on the view are dropped. The
     * true flag makes textSize dip, so 18 becomes 36px on a 2x screen. Nothing changes unless
     * start is below last, and indices past the text length make setSpan throw
     * IndexOutOfBoundsException.
     */
    public static void setTextSizeSpan(TextView textView, int textSize, int start, int last, boolean isBold) {
        if (start < last) {
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize, true);
            spannableString.setSpan(absoluteSizeSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isBold)
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * res is a dimension resource resolved to whole pixels, so the span is built with dip false to
     * avoid scaling it twice.
     */
    public static void setTextSizeSpan(Context context, @NonNull TextView textView, int res, int start, int last) {
        if (start < last) {
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(res), false);
            spannableString.setSpan(absoluteSizeSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * A text appearance style applies its size, colour and style to the range together; old spans
     * on the view are discarded here too.
     */
    public static void setTextSizeSpanBold(Context context, @NonNull TextView textView, int textStyle, int start, int last) {
        if (start < last) {
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, textStyle);
            spannableString.setSpan(textAppearanceSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * Unlike setColor, this appends the coloured string after the existing text instead of
     * replacing it.
     */
    public static void appendColor(Context context, TextView textView, String sourceString, int colorRes, int start, int last) {
        // The range indexes sourceString, not the text already in the view, because the span is
        // set before appending.
        if (last > start) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            spannableStringBuilder.setSpan(colorSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(spannableStringBuilder);
        }
    }

    /**
     * Replaces the view's text with sourceString; if last is not greater than start, the view
     * keeps its old text rather than showing the string uncoloured.
     */
    public static void setColor(Context context, TextView textView, String sourceString, int colorRes, int start, int last) {
        if (last > start) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            spannableStringBuilder.setSpan(colorSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * The colour covers start to last as in appendColor, while bold and size skip the character at
     * start, such as a currency sign.
     */
    public static void appendColorAndSize(Context context, TextView textView, String sourceString, int colorRes, int start, int last) {
        if (last > start) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            spannableStringBuilder.setSpan(colorSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold and 16dip range runs from start + 1 to the first '.', or to last when there is
            // none. For "¥12.50" with start 0 that is "12", for "¥100" it is "100". If the '.' comes
            // before start + 1, setSpan rejects the range.
            int dot = sourceString.indexOf(".") < 0 ? last : sourceString.indexOf(".");
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start + 1, dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), start + 1, dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(spannableStringBuilder);
        }
    }

    /**
     * size is a dimension resource id, not a pixel or dip number.
     */
    public static void setColorAndSize(Context context, TextView textView, int colorRes, int size, int start, int last) {
        if (last > start) {
            // The colour and size share one range. As in setTextSizeSpan, existing spans on the
            // text are lost.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            spannableStringBuilder.setSpan(colorSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(size), false);
            spannableStringBuilder.setSpan(sizeSpan, start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Returns a new string instead of changing a view: the seven-character "[smile]" placeholder
     * is put before string and covered by the image span, so the drawable shows in its place with
     * string after it.
     */
    public static SpannableString setImageSpan(Context context, String string, int res) {
        String imgeMark = "[smile]" + string;
        SpannableString spannableString = new SpannableString(imgeMark);
        Drawable d = context.getResources().getDrawable(res);
        // The span draws at these bounds, 85% of the intrinsic size truncated to int; a 30 by 30
        // image becomes 25 by 25.
        d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.85f), (int) (d.getIntrinsicHeight() * 0.85f));

        CenterAlignImageSpan span = new CenterAlignImageSpan(d);
        spannableString.setSpan(span, 0, "[smile]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param status 0为显示 大于0为隐藏
     */
    public static void isVisibilityGone(int status, View view) {
        // Only flips between GONE and VISIBLE: an INVISIBLE view stays INVISIBLE, and a negative
        // status changes nothing.
        if (status == 0 && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else if (status > 0 && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * @param resId    drawable资源
     * @param position 0为左面，1为上面，2为右面，3为下面
     */
    public static void setTextViewDrawable(Context context, TextView textView, @DrawableRes int resId, int position) {
        // setCompoundDrawables draws with the drawable's own bounds, so these are set first.
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null) {
            // 设置图片的大小
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // 按position将图片放在TextView控件的对应位置
            switch (position) {
                // Each case sets all four sides, so a drawable already on another side is removed;
                // a position outside 0 to 3 leaves the view unchanged.
                case DRAWABLE_LEFT:
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case DRAWABLE_TOP:
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case DRAWABLE_RIGHT:
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case DRAWABLE_BOTTOM:
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
            }
        }
    }
}
