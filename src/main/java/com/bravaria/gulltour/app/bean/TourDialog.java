/*
 * Carries the settings for one two-button dialog built on SuperDialog: title and message text, the
 * labels of a cancel and a confirm button, the listener each button fires, and a color for each of
 * four parts. Every field is public and also has a getter and setter, so callers can fill an
 * instance field by field or in one constructor call.
 */
package com.bravaria.gulltour.app.bean;

import com.mylhyl.superdialog.SuperDialog;

public class TourDialog {

    public String title;
    public String message;
    public String cancelBtn;
    public String sureBtn;
    /**
     * Typed as SuperDialog's negative-button callback; the no-argument constructor leaves it null,
     * as it does every other text and listener field.
     */
    public SuperDialog.OnClickNegativeListener cancelAction;
    public SuperDialog.OnClickPositiveListener sureAction;

    /**
     * The no-argument constructor keeps these four color defaults, while the full constructor
     * replaces all of them, so its callers must pass every color themselves.
     */
    public int cancelColor = 0xff0000ff;
    public int sureColor = 0xff0000ff;
    public int titleColor = 0xff000000;
    public int messageColor = 0xff000000;


    public TourDialog() {
    }

    /**
     * Copies each argument into its field unchecked, so null texts or listeners are stored exactly
     * as given.
     */
    public TourDialog(String title, String message, String cancelBtn, String sureBtn, SuperDialog.OnClickNegativeListener cancelAction, SuperDialog.OnClickPositiveListener sureAction, int cancelColor, int sureColor, int titleColor, int messageColor) {
        this.title = title;
        this.message = message;
        this.cancelBtn = cancelBtn;
        this.sureBtn = sureBtn;
        this.cancelAction = cancelAction;
        this.sureAction = sureAction;
        this.cancelColor = cancelColor;
        this.sureColor = sureColor;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public void setCancelBtn(String cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public String getSureBtn() {
        return sureBtn;
    }

    public void setSureBtn(String sureBtn) {
        this.sureBtn = sureBtn;
    }

    public SuperDialog.OnClickNegativeListener getCancelAction() {
        return cancelAction;
    }

    public void setCancelAction(SuperDialog.OnClickNegativeListener cancelAction) {
        this.cancelAction = cancelAction;
    }

    public SuperDialog.OnClickPositiveListener getSureAction() {
        return sureAction;
    }

    public void setSureAction(SuperDialog.OnClickPositiveListener sureAction) {
        this.sureAction = sureAction;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public int getSureColor() {
        return sureColor;
    }

    public void setSureColor(int sureColor) {
        this.sureColor = sureColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }
}
