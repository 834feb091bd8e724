/*
 * Shows a privacy consent dialog whose buttons report agree or disagree to a registered listener,
 * and whose tip text turns two key phrases into blue, 14dp, underline-free links. initComponent
 * wires the buttons, finds each key phrase in the tip string and stacks a color, a size and a
 * click span over the same range. Each link opens its own activity. The listener is read only at
 * click time, so it can be set any time before the user taps.
 */
package com.talrivel.protocol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talrivel.ningxia.R;
import com.talrivel.widget.BaseDialogFragment;

public class PrivacyDialog extends BaseDialogFragment {

    TextView tv_privacy_tips, btn_exit, btn_enter;
    /**
     * Null until setOnAgreeListener is called; while null, both buttons do nothing, and nothing
     * shown here dismisses the dialog.
     */
    private OnAgreeListener onAgreeListener;

    public static PrivacyDialog create() {
        return new PrivacyDialog();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_privacy;
    }

    @SuppressWarnings("ALL")
    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        tv_privacy_tips = view.findViewById(R.id.tv_privacy_tips);
        btn_exit = view.findViewById(R.id.btn_exit);
        btn_enter = view.findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(v -> {
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
        });
        btn_exit.setOnClickListener(v -> {
            if (onAgreeListener != null) {
                onAgreeListener.onDisagree();
            }
        });

        String tips = getResources().getString(R.string.privacy_tips);
        String termsKey = getResources().getString(R.string.privacy_tips_key1);
        String privacyKey = getResources().getString(R.string.privacy_tips_key2);

        // Both keys must occur in tips: indexOf returns -1 for a missing key and setSpan then
        // throws for the negative start. Only the first occurrence of each key is styled.
        int termsStart = tips.indexOf(termsKey);
        int privacyStart = tips.indexOf(privacyKey);

        SpannableString sp = new SpannableString(tips);
        // EXCLUSIVE_INCLUSIVE lets a range grow with text added at its end but not at its start;
        // this text is never edited, so only the range matters.
        sp.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                termsStart, termsStart + termsKey.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        sp.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                privacyStart, privacyStart + privacyKey.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes the size 14 density-independent pixels rather than raw pixels.
        sp.setSpan(
                new AbsoluteSizeSpan(14, true),
                termsStart, termsStart + termsKey.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        sp.setSpan(
                new AbsoluteSizeSpan(14, true),
                privacyStart, privacyStart + privacyKey.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(requireActivity(), TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super skips the default link color and underline, so
                // the blue comes from the ForegroundColorSpan above.
                ds.setUnderlineText(false);
            }
        }, termsStart, termsStart + termsKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //协议
                Intent intent = new Intent(requireActivity(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacyKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the box drawn over a tapped link.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(sp);
    }

    public interface OnAgreeListener {
        void onAgree();

        void onDisagree();
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

}
