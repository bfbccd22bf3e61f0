/*
 * onCreateDialog reads the Order and screen label from the arguments, binds the views, prepares
 * the fade and slide animators, wires the listener classes and starts with Send disabled. The
 * listener classes reach the private state through the static helpers at the bottom, so rating,
 * tipInCents and the flags are shared between them and this class. send() fires two separate
 * requests, one for rating and reason and one for the tip, then logs an analytics event. reset()
 * returns every view and flag to how the dialog opened.
 */
package com.branebex.pamper.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Lets the client rate a completed appointment: five stars shows the five-star part, fewer stars
 * ask for a reason (or a typed one), and a tip can be added before sending.
 * It expects the arguments `appointmentData` (the Order) and `parentScreen`.
 */
public class ServiceRatingDialog extends DialogFragment implements TextWatcher {
    /**
     * Comes from the appointmentData argument; its serviceName fills the prompt, and its id goes
     * with both requests.
     */
    Order appointmentData;
    private String parentScreen;
    Context context;

    /**
     * send() reads both; reset() puts rating back to 0, while this class never writes tipInCents
     * itself.
     */
    int rating, tipInCents;
    /**
     * afterTextChanged ties Send to the typed text only while pendingReview is true, and
     * foldOtherReason sets it false; hasOtherReason records whether the typed text is non-blank.
     */
    boolean ratingChanged, lowRatingDone, pendingReview, formReady, hasOtherReason;

    View rateUsLayout, fiveStarsLayout, fourStarsOrLessLayout;
    RatingBar serviceRatingBar;
    Button otherReasonButton, sendButton;
    EditText otherReasonInput;
    TextView tipAmountLabel;
    AnimatorSet fiveStarsFadeIn, fiveStarsFadeOut, fourStarsFadeIn, fourStarsFadeOut;
    Animator ratingBarMoveAnimator;

    private RadioGroup reasonGroup;
    private Button defaultTipButton, tip15Button, otherTipButton;
    private SeekBar tipSeekBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This must be set before the fade calls below, since fade inflates its animators from
        // this context.
        context = getActivity();
        // Both arguments must be set before the dialog is shown, as MainActivity.promptReview
        // does; without them getArguments returns null here.
        appointmentData = (Order) getArguments().getSerializable("appointmentData");
        parentScreen = getArguments().getString("parentScreen");

        Dialog dialog = new Dialog(context, R.style.FullScreenDialogWindow);
        // The title feature has to be requested before setContentView adds content, or the window
        // rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_service_rating);

        rateUsLayout = dialog.findViewById(R.id.llRateUs);
        serviceRatingBar = (RatingBar) dialog.findViewById(R.id.rbServiceRating);
        fiveStarsLayout = dialog.findViewById(R.id.llFiveStars);
        fourStarsOrLessLayout = dialog.findViewById(R.id.llFourStarsOrLess);
        reasonGroup = (RadioGroup) dialog.findViewById(R.id.rgReasons);
        otherReasonButton = (Button) dialog.findViewById(R.id.rbReasonOther);
        otherReasonInput = (EditText) dialog.findViewById(R.id.etOtherReason);
        defaultTipButton = (Button) dialog.findViewById(R.id.btnTipDefault);
        tip15Button = (Button) dialog.findViewById(R.id.btnTip15);
        otherTipButton = (Button) dialog.findViewById(R.id.btnTipOther);
        tipSeekBar = (SeekBar) dialog.findViewById(R.id.sbTip);
        tipAmountLabel = (TextView) dialog.findViewById(R.id.tvTipAmount);
        sendButton = (Button) dialog.findViewById(R.id.btnSendRating);

        ((TextView) dialog.findViewById(R.id.tvRateUs)).setText(getString(R.string.rate_us_prompt, appointmentData.serviceName));

        fiveStarsFadeIn = fade(R.animator.simple_fade_in, fiveStarsLayout);
        fiveStarsFadeOut = fade(R.animator.simple_fade_out, fiveStarsLayout);
        fourStarsFadeIn = fade(R.animator.simple_fade_in, fourStarsOrLessLayout);
        fourStarsFadeOut = fade(R.animator.simple_fade_out, fourStarsOrLessLayout);
        // The prompt above the stars goes away on the first rating, so the stars slide up into its place.
        ratingBarMoveAnimator = ObjectAnimator.ofFloat(serviceRatingBar, "translationY", getRateUsHeight(this), 0f);
        ratingBarMoveAnimator.setDuration(400);

        serviceRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        dialog.findViewById(R.id.rbReasonLate).setOnClickListener(new LateReasonClickListener(this));
        dialog.findViewById(R.id.rbReasonQuality).setOnClickListener(new QualityReasonClickListener(this));
        dialog.findViewById(R.id.rbReasonManner).setOnClickListener(new MannerReasonClickListener(this));
        otherReasonButton.setOnClickListener(new OtherReasonClickListener(this));
        otherReasonInput.addTextChangedListener(this);
        defaultTipButton.setOnClickListener(new DefaultTipClickListener(this));
        tip15Button.setOnClickListener(new Tip15ClickListener(this));
        otherTipButton.setOnClickListener(new OtherTipClickListener(this));
        tipSeekBar.setOnSeekBarChangeListener(new TipSeekBarListener(this));
        dialog.findViewById(R.id.btnStartOver).setOnClickListener(new StartOverClickListener(this));
        sendButton.setOnClickListener(new SendRatingClickListener(this, dialog));
        // Send starts off; enableSendButton and afterTextChanged are the ways shown here to turn
        // it back on.
        disableSendButton();
        return dialog;
    }

    /**
     * Each call inflates a new AnimatorSet, so the fade-in and fade-out of one layout are separate
     * objects.
     */
    private AnimatorSet fade(int animatorId, View target) {
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorId);
        animator.setTarget(target);
        return animator;
    }

    void enableSendButton() {
        sendButton.setEnabled(true);
    }

    void disableSendButton() {
        sendButton.setEnabled(false);
    }

    // Each seek bar step is 50 cents: 20 steps are $10
    void selectDefaultTip() {
        pickTipButton(defaultTipButton);
        tipSeekBar.setProgress(20);
    }

    /**
     * Afterwards exactly one tip button is green, because all three are set to dark_text before
     * this one is coloured.
     */
    private void pickTipButton(Button button) {
        resetTipButtons(this);
        button.setTextColor(getResources().getColor(R.color.green));
    }

    // The typed reason folds away; its height is its real size, the scale only how it is drawn
    private void foldOtherReason() {
        ViewGroup.LayoutParams layoutParams = otherReasonInput.getLayoutParams();
        layoutParams.height = 0;
        otherReasonInput.setLayoutParams(layoutParams);
        otherReasonInput.clearAnimation();
        // Clearing this flag stops afterTextChanged from driving Send once the typed reason is
        // folded.
        pendingReview = false;
    }

    private void resetTip() {
        resetTipButtons(this);
        tipSeekBar.setProgress(0);
    }

    // Back to the dialog as it opened
    private void reset() {
        // The listener is taken off while the stars go to zero, because setRating also notifies
        // it, and a reset must not look like a new rating.
        serviceRatingBar.setOnRatingBarChangeListener(null);
        serviceRatingBar.setRating(0.0f);
        serviceRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        serviceRatingBar.setTranslationY(0.0f);
        rateUsLayout.setVisibility(View.VISIBLE);
        fiveStarsLayout.setVisibility(View.GONE);
        fourStarsOrLessLayout.setVisibility(View.GONE);
        reasonGroup.clearCheck();
        // Folding first sets pendingReview false, so the setText below fires afterTextChanged
        // without touching Send.
        foldOtherReason();
        // This also makes afterTextChanged set hasOtherReason back to false, which the flag reset
        // below leaves out.
        otherReasonInput.setText("");
        resetTip();
        rating = 0;
        ratingChanged = lowRatingDone = formReady = false;
        disableSendButton();
    }

    // The reason is the chosen one, or the typed one for "Other"; five stars need none
    private void send() {
        String reason = "";
        int checkedId = reasonGroup.getCheckedRadioButtonId();
        // The typed text is sent untrimmed, although afterTextChanged trims it when deciding on
        // Send.
        if (rating < 5 && checkedId == R.id.rbReasonOther) {
            reason = otherReasonInput.getText().toString();
        } else if (rating < 5 && checkedId != -1) {
            reason = ((RadioButton) reasonGroup.findViewById(checkedId)).getText().toString();
        }
        String authToken = context.getSharedPreferences(getString(R.string.prefs_filename), Context.MODE_PRIVATE)
                .getString(getString(R.string.auth_token), "");
        // The rating and tip requests are independent, each with its own handler, and the tip
        // request goes out even when tipInCents is 0.
        new ApiClient(context).rateAppointment(authToken, appointmentData.id, rating, reason, new RatingResponseHandler(this));
        new ApiClient(context).tipAppointment(authToken, appointmentData.id, tipInCents, new TipResponseHandler(this));

        ((PamperApplication) getActivity().getApplication()).getAnalyticsTracker().send(
                new HitBuilders.EventBuilder().setCategory("rating").setAction("sent").setLabel(parentScreen).build());
    }

    // A typed reason allows sending while "Other" is open
    @Override
    public void afterTextChanged(Editable s) {
        // Example: three spaces give a trimmed length of 0, so hasOtherReason is false and Send
        // stays off while the typed reason is open.
        hasOtherReason = s.toString().trim().length() > 0;
        if (pendingReview) {
            sendButton.setEnabled(hasOtherReason);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    //======================================================= Used by the listeners of this dialog
    static void markLowRatingDone(ServiceRatingDialog d) { d.lowRatingDone = true; }
    static void clearReason(ServiceRatingDialog d) { d.reasonGroup.clearCheck(); }
    /**
     * Reads the height from the layout params rather than the measured height, so it is the value
     * set in the layout or in code.
     */
    static int getRateUsHeight(ServiceRatingDialog d) { return d.rateUsLayout.getLayoutParams().height; }
    static void hideRatingPrompts(ServiceRatingDialog d) { d.rateUsLayout.setVisibility(View.GONE); }
    static void hideOtherReasonInput(ServiceRatingDialog d) { d.foldOtherReason(); }
    /**
     * Like the helpers on either side, this only folds the typed reason and changes no layout
     * visibility.
     */
    static void hideFourStarsLayout(ServiceRatingDialog d) { d.foldOtherReason(); }
    static void resetRatingViews(ServiceRatingDialog d) { d.foldOtherReason(); }
    /**
     * Setting the text fires afterTextChanged, which recomputes hasOtherReason.
     */
    static void clearOtherReasonText(ServiceRatingDialog d) { d.otherReasonInput.setText(""); }
    static void resetTipSection(ServiceRatingDialog d) { d.resetTip(); }
    static void resetTipButtons(ServiceRatingDialog d) {
        int color = d.getResources().getColor(R.color.dark_text);
        d.defaultTipButton.setTextColor(color);
        d.tip15Button.setTextColor(color);
        d.otherTipButton.setTextColor(color);
    }
    /**
     * 30 steps of 50 cents come to 1500 cents, that is $15.
     */
    static void selectTip15(ServiceRatingDialog d) { d.pickTipButton(d.tip15Button); d.tipSeekBar.setProgress(30); }
    // The other amount is the one on the seek bar
    static void selectOtherTip(ServiceRatingDialog d) { d.pickTipButton(d.otherTipButton); }
    static void sendRating(ServiceRatingDialog d) { d.send(); }
    static void resetDialogState(ServiceRatingDialog d) { d.reset(); }
}
