/*
 * A reusable input row. XML attributes choose the start icon, end icon, hint, password mode and an
 * optional send button. The end icon toggles password visibility. The send button calls
 * OnEndClickListener unless a countdown is running; startCountdown begins that 60-second
 * countdown, with countdownTask posted on the Handler once a second, and detaching the view stops
 * it. Every edit passes an input filter that rejects text containing anything outside printable
 * ASCII.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.EndInputBinding;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 通用输入框（邮箱输入框，密码显示输入框，发送验证码倒计时） */
public class EditTextItem extends LinearLayout {
    /**
     * Starts false to match the hidden-password input type.
     */
    public boolean passwordVisible = false;//小眼睛是否可见
    public boolean passwordMode = false;
    public boolean hasEndButton = false;
    public EndInputBinding binding;
    public Handler handler;
    /**
     * Above zero while a countdown runs. That state blocks end clicks and new countdowns.
     */
    public int countdownSeconds = 0; //倒计时时间 s
    public OnEndClickListener endClickListener;
    public Context context;

    public EditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The no-argument Handler binds to the looper of the thread that builds the view.
        handler = new Handler();
        initViews(context, attrs);
        // Must run after initViews, because bindClickListeners reads hasEndButton from the
        // attributes.
        bindClickListeners();
    }

    private void handleEndClick(View view) {
        if (countdownSeconds > 0) {
            //等待切换
            return;
        }
        if (endClickListener != null) {
            endClickListener.onEndClick();
        }
    }

    private void togglePasswordVisibility(View view) {
        //切换图片
        if (passwordVisible) {
            binding.ivEndImage.setImageResource(R.mipmap.et_password_look_image_off);
            binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
        } else {
            binding.ivEndImage.setImageResource(R.mipmap.et_password_look_image);
            binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        passwordVisible = !passwordVisible;
        binding.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        //光标移到末尾
        binding.etInput.setSelection(binding.etInput.getText().toString().length());
    }

    @SuppressLint({"Recycle", "SetTextI18n"})
    public final void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.edit_text_item, this);
        binding = EndInputBinding.bind(view);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.EditTextItem);
        // Index 5 is the start icon, 1 the end icon, 6 the hint, 3 password mode and 4 the end
        // button.
        if (a.hasValue(5)) {
            int resId = a.getResourceId(5, R.mipmap.et_phone_number_image);
            binding.ivStartImage.setImageResource(resId);
            binding.ivStartImage.setVisibility(VISIBLE);
        } else {
            binding.ivStartImage.setVisibility(GONE);
        }

        if (a.hasValue(1)) {
            int resId = a.getResourceId(1, R.mipmap.et_password_look_image);
            binding.ivEndImage.setImageResource(resId);
            binding.ivEndImage.setVisibility(VISIBLE);
        } else {
            binding.ivEndImage.setVisibility(GONE);
        }
        if (a.hasValue(6)) {
            String hintText = a.getString(6);
            binding.etInput.setHint(hintText);
        }
        if (a.hasValue(3)) {
            passwordMode = a.getBoolean(3, false);
            if (passwordMode) {
                binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        if (a.hasValue(4)) {
            hasEndButton = a.getBoolean(4, false);
            if (hasEndButton) {
                binding.rlEnd.setVisibility(VISIBLE);
                // Runs after the password setting, so a row with an end button ends up with
                // numeric input even if password mode is set.
                binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                binding.rlEnd.setVisibility(GONE);
            }
        } else {
            binding.rlEnd.setVisibility(GONE);
        }
        a.recycle();
        // setFilters replaces any filters already on the field with this single one.
        binding.etInput.setFilters(new InputFilter[]{inputFilter});
    }

    public void setEmailMode(boolean emailMode) {
        // true shows a combined email/phone hint. false also switches the start icon to the email
        // image and shows an email-only hint. Both use email input type.
        if (emailMode) {
            binding.etInput.setHint(String.format(Locale.ENGLISH, "%s/%s",
                    getResources().getString(R.string.user_e_mail), getResources().getString(R.string.user_phone_number)));
            binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            binding.ivStartImage.setImageResource(R.mipmap.et_email_image);
            binding.etInput.setHint(R.string.user_e_mail);
            binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }


    public void setAccountMode(boolean accountMode) {
        setEmailMode(accountMode);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindClickListeners() {
        // The send-button listener is attached only if the attribute enabled it at construction.
        if (hasEndButton) {
            binding.rlEnd.setOnClickListener(this::handleEndClick);
        }

        // The end icon always toggles visibility, even when password mode is off.
        binding.ivEndImage.setOnClickListener(this::togglePasswordVisibility);
    }

    public EditText getEditText() {
        return binding.etInput;
    }

    public String getText() {
        return binding.etInput.getText().toString();
    }

    public final void cancelCountdown() {
        countdownSeconds = 0;
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    //秒表任务
    @SuppressLint("SetTextI18n")
    public final Runnable countdownTask = this::tickCountdown;

    private void tickCountdown() {
        // At zero the label goes back to the send-code text and no new tick is posted. Starting
        // from 60 the label shows 59s down to 0s, and the following tick restores the text, about
        // 61 seconds in all.
        if (countdownSeconds <= 0) {
            binding.tvEnd.setText(context.getResources().getString(R.string.send_verification_code));
        } else {
            countdownSeconds--;
            binding.tvEnd.setText(countdownSeconds + "s");
            scheduleTick();
        }
    }

    public final void scheduleTick() {
        handler.postDelayed(countdownTask, 1000);
    }

    @SuppressLint("SetTextI18n")
    public void startCountdown() {
        // Ignored without an end button or while a countdown is already running.
        if (!hasEndButton) return;
        if (countdownSeconds > 0) {
            //等待切换
            return;
        }
        countdownSeconds = 60;
        binding.tvEnd.setText(countdownSeconds + "s");
        scheduleTick();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //避免它在后台继续运行，取消计时任务
        cancelCountdown();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner EditText changes state. This layout's own enabled flag and the buttons
        // are left as they are.
        binding.etInput.setEnabled(enabled);
    }

    public void setEndOnClickListener(OnEndClickListener endOnClickLister) {
        this.endClickListener = endOnClickLister;
    }

    public void setText(String text) {
        binding.etInput.setText(text);
    }

    public void setTextHint(String hintTxt) {
        binding.etInput.setHint(hintTxt);
    }

    public void setText(int resId) {
        binding.etInput.setText(resId);
    }

    public void setTextHint(int resId) {
        binding.etInput.setHint(resId);
    }

    //过滤非可打印ASCII字符
    public InputFilter inputFilter = new InputFilter() {
        // [^ -~] matches any character outside the range from space to tilde.
        public Pattern asciiPattern = Pattern.compile("[^ -~]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher m = asciiPattern.matcher(source);
            // One matching character drops the whole insertion. For example, pasting "abc中"
            // inserts nothing, while null keeps the input unchanged.
            return m.find() ? "" : null;
        }
    };

    public interface OnEndClickListener {
        void onEndClick();
    }

    /**
     * Adds no methods, so any implementation can be passed to setEndOnClickListener.
     */
    public interface EndClickListener extends OnEndClickListener {
    }
}
