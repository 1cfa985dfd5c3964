package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.passport.PassportApis;
import com.meituan.passport.R;
import com.meituan.passport.ViewEvents;
import com.meituan.passport.api.CaptchaApi;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BooleanFragmentFunction;
import unnamed.AppEnvironment;
import unnamed.BindPhoneRequest;
import unnamed.BooleanPairCheckFunction;
import unnamed.ButtonEnabledConsumer;
import unnamed.CachedStringSource;
import unnamed.CaptchaActivityStringFunc;
import unnamed.CaptchaDialogShowListener;
import unnamed.CaptchaFetcher;
import unnamed.CaptchaFragmentAction;
import unnamed.CaptchaRequestFunc;
import unnamed.CaptchaStringAction;
import unnamed.CaptchaStringFunc;
import unnamed.CaptchaThrowableFunc;
import unnamed.CaptchaVoidFunc;
import unnamed.EditTextCaptchaFunction;
import unnamed.EditTextObjectAction;
import unnamed.FragmentObjectFunction;
import unnamed.Function;
import unnamed.FragmentResultFunction2;
import unnamed.FragmentResultTransform;
import unnamed.ListenerSource;
import unnamed.Payload2;
import unnamed.PayloadSource;
import unnamed.SchedulerProvider;
import unnamed.StringToCaptchaFunction;

/**
 * The picture code the server asks for before it takes a request again: the picture (a tap
 * fetches another) and a field for its code. The typed code goes with the request run again.
 */
public class CaptchaDialogFragment extends DialogFragment {

    /** The server's refusals that ask for the picture's code: none given, or a wrong one. */
    public static final int ERROR_CAPTCHA_NEEDED = 104;
    public static final int ERROR_CAPTCHA_WRONG = 105;
    public static final String TAG = "captcha";

    private final ListenerSource<String> codes = ListenerSource.newInstance();
    private final ListenerSource<Object> pictures = ListenerSource.newInstance();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Throwable demand;
    private ImageView image;

    /**
     * The request run again with the code typed; while the server still asks for a code, the
     * dialog comes again.
     */
    @SuppressWarnings("unchecked")
    public static ActivityInput handleString(Function delegate, FragmentActivity activity, String captcha) {
        return ((ActivityInput) delegate.call(captcha)).onErrorResumeNext(CaptchaThrowableFunc.create(activity, delegate));
    }

    /**
     * A demand for the picture's code opens the dialog and runs the request again with the code
     * typed; any other error, or the dialog cancelled, ends the request with the error.
     */
    @SuppressWarnings("unchecked")
    public static ActivityInput handleError(final FragmentActivity activity, Function delegate, Throwable error) {
        if (!(error instanceof BindPhoneRequest) || (((BindPhoneRequest) error).getCode() != ERROR_CAPTCHA_NEEDED
                && ((BindPhoneRequest) error).getCode() != ERROR_CAPTCHA_WRONG)) {
            return PayloadSource.error(error);
        }
        final CaptchaDialogFragment dialog = new CaptchaDialogFragment();
        dialog.demand = error;
        return PayloadSource.just(dialog).observeOn(SchedulerProvider.main()).switchMap(shown -> {
            shown.show(activity.getSupportFragmentManager(), TAG);
            return shown.codes.take(1);
        }).flatMap(CaptchaActivityStringFunc.create(delegate, activity));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.passport_dialog_captcha, null);
        image = (ImageView) view.findViewById(R.id.passport_captcha_image);
        EditText code = (EditText) view.findViewById(R.id.passport_captcha_code);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_captcha_title)
                .setMessage(demand == null ? null : demand.getMessage()).setView(view)
                .setPositiveButton(R.string.passport_confirm, null).setNegativeButton(R.string.passport_cancel, null).create();
        dialog.setOnShowListener(CaptchaDialogShowListener.create(this, dialog, code));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Shown: the picture is fetched (again on each tap), the confirm button waits for a code and
     * sends it, cancel gives up.
     */
    @SuppressWarnings("unchecked")
    public static void onDialogShow(final CaptchaDialogFragment fragment, AlertDialog dialog, final EditText code, DialogInterface shown) {
        fragment.subscriptions.add(ViewEvents.clicks(fragment.image).startWith((Void) null)
                .map(EditTextCaptchaFunction.of(code))
                .switchMap(CaptchaRequestFunc.create(AppEnvironment.getInstance().getCachedSource(),
                        PassportApis.getInstance().createService(CaptchaApi.class)))
                .observeOn(SchedulerProvider.main())
                .map(FragmentResultFunction2.instance())
                .subscribe(picture -> {
                    fragment.image.setImageBitmap((Bitmap) picture);
                    EditTextObjectAction.of(code).call(picture);
                    fragment.pictures.onNext(picture);
                }));
        fragment.subscriptions.add(ViewEvents.textChanges(code).map(StringToCaptchaFunction.instance()).map(CaptchaStringFunc.getInstance())
                .combineLatestWith(fragment.pictures.map(FragmentObjectFunction.instance()), BooleanPairCheckFunction.get())
                .map(BooleanFragmentFunction.instance())
                .subscribe(ButtonEnabledConsumer.of(dialog.getButton(DialogInterface.BUTTON_POSITIVE))));
        fragment.subscriptions.add(ViewEvents.clicks(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
                .map(CaptchaVoidFunc.create(code)).subscribe(CaptchaStringAction.create(fragment)));
        fragment.subscriptions.add(ViewEvents.clicks(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
                .subscribe(CaptchaFragmentAction.of(fragment)));
    }

    /**
     * A tap on the picture: the code typed for the old one goes.
     */
    public static Object mapEditTextEvent(EditText code, Void click) {
        code.setText("");
        return click;
    }

    /**
     * A new picture of the code, for the device's fingerprint; each outcome as one payload.
     */
    @SuppressWarnings("unchecked")
    public static ActivityInput<Payload2<Bitmap>> requestCaptcha(CachedStringSource fingerprint, CaptchaApi api, Object trigger) {
        return fingerprint.getResult().flatMap(CaptchaFetcher.create(api)).materialize().filter(FragmentResultTransform.instance());
    }

    public static Boolean transformResult(Payload2<Bitmap> payload) {
        return !payload.isCompleted();
    }

    /**
     * The picture, or null when it could not be fetched.
     */
    public static Bitmap mapResult(Payload2<Bitmap> payload) {
        return payload.hasValue() ? payload.getValue() : null;
    }

    /**
     * The field for a new picture: emptied, its hint saying so when the picture failed.
     */
    public static void applyToEditText(EditText code, Object picture) {
        code.setText("");
        code.setHint(picture == null ? R.string.passport_captcha_load_failed : R.string.passport_captcha_hint);
    }

    /**
     * Whether a picture is shown: with none there is no code to type.
     */
    public static Boolean mapObject(Object picture) {
        return picture != null;
    }

    /**
     * The confirm button's state: on only for a code typed against a picture shown.
     */
    public static Boolean mapBoolean(Boolean ready) {
        return Boolean.TRUE.equals(ready);
    }

    public static String mapCaptchaString(String text) {
        return text.trim();
    }

    public static Boolean mapString(String code) {
        return code.length() > 0;
    }

    public static String readText(EditText code, Void click) {
        return mapCaptchaString(code.getText().toString());
    }

    /**
     * The code typed: the request runs again with it.
     */
    public static void onCaptchaString(CaptchaDialogFragment fragment, String code) {
        fragment.dismiss();
        fragment.codes.onNext(code);
    }

    /**
     * Cancelled: the request ends with the server's demand.
     */
    public static void handleFragmentEvent(CaptchaDialogFragment fragment, Void click) {
        fragment.dismiss();
        fragment.codes.onError(fragment.demand);
    }
}
