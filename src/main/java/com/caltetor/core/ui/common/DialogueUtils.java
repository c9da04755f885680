package com.caltetor.core.ui.common;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltetor.data.translation.TranslationUtils;

/** The app's dialogs. */
public class DialogueUtils {
    public interface OnDialogButtonClickListener {
        void onClick();
    }

    public interface OnItemSelectListener {
        void onSelect(int position);
    }

    public interface OnInputListener {
        void onInput(String text);
    }

    public interface PhotoOptionListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    /** A message with an OK button, which calls the listener. */
    public static void showAlertDialogue(Context context, String title, String message,
                                         OnDialogButtonClickListener listener) {
        showAlertDialogue(context, title, message, TranslationUtils.translate("OK"), null, listener);
    }

    public static void showAlertDialogue(Context context, int titleRes, int messageRes,
                                         OnDialogButtonClickListener listener) {
        showAlertDialogue(context, TranslationUtils.translate(context.getString(titleRes)),
                TranslationUtils.translate(context.getString(messageRes)), listener);
    }

    /** A message with a positive button, which calls the listener, and a negative one that closes it. */
    public static void showAlertDialogue(Context context, String title, String message, String positive,
                                         String negative, OnDialogButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onClick());
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        builder.show();
    }

    /** A list of choices, the checked one marked; picking one closes it and hands on its position. */
    public static void showSelectDialogue(Context context, String[] items, int checkedItem,
                                          OnItemSelectListener listener) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checkedItem, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onSelect(which);
                })
                .show();
    }

    /** A text field; the positive button hands on its text, cancelling calls onCancel. */
    public static void showInputDialogue(Context context, String title, String hint, String positive,
                                         OnInputListener listener, OnDialogButtonClickListener onCancel) {
        EditText input = new EditText(context);
        input.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(positive, (dialog, which) -> listener.onInput(input.getText().toString()))
                .setNegativeButton(TranslationUtils.translate("Cancel"), (dialog, which) -> onCancel.onClick())
                .show();
    }

    /** Asks whether a photo comes from the camera or the gallery. */
    public static void showPhotoOptionSelectDialogue(Context context, PhotoOptionListener listener) {
        String[] options = {TranslationUtils.translate("Camera"), TranslationUtils.translate("Gallery")};
        new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .show();
    }
}
