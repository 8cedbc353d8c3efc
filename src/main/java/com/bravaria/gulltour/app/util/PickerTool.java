/*
 * Lazily created singleton that builds and shows option pickers, date pickers and dialogs with the
 * pickerview and SuperDialog libraries. Each show method reads its data and some styling from a
 * caller-supplied callback interface and reports the user's choice back through that callback's
 * option method. The pickers share one look: blue submit and cancel text, white backgrounds, and
 * size 14 text with double line spacing.
 */
package com.bravaria.gulltour.app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.gulltour.Android.global.R;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.bean.TourDialog;
import com.bravaria.share.bean.ShareEntity;
import com.bravaria.share.widget.ShareView;
import com.mylhyl.superdialog.SuperDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerTool {

    private static PickerTool ourInstance = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PickerTool getInstance() {
        if (ourInstance == null) {
            ourInstance = new PickerTool();
        }
        return ourInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private PickerTool() {
    }

    public void showOption(Context context, final OptionCallback callback) {
        // The three lists are read once, before the picker is built; later changes to the
        // callback's lists are not picked up.
        List nations1 = callback.getOption1();
        List nations2 = callback.getOption2();
        List nations3 = callback.getOption3();
        // Linkage is off, so the three wheels move independently. Selection starts at 0,0,0, the
        // wheels do not wrap, and option receives the three chosen indices.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                callback.option(options1,option2,options3);
            }
        }).setSubmitText(context.getString(R.string.complete))//确定按钮文字
                .setCancelText(context.getString(com.bravaria.share.R.string.cancel))//取消按钮文字
                .setTitleText(context.getString(R.string.selected))//标题
                .setSubCalSize(12)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleColor(0xFF000000)//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.tour_blue))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.tour_blue))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(14)//滚轮文字大小
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Data is attached after build; the wheels show the lists read at the top of the method.
        pvOptions.setPicker(nations1, nations2, nations3);//添加数据
        pvOptions.show();
    }

    public void showDate(Context context, final DateCallback callback) {
            // The callback's type array decides which date fields appear, and wheels wrap around.
            // The chosen Date goes to the callback's option.
            TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    callback.option(date);
                }
            })
                    .setType(callback.type())
                    .setSubmitText(context.getString(R.string.complete))//确定按钮文字
                    .setCancelText(context.getString(com.bravaria.share.R.string.cancel))//取消按钮文字
                    .setTitleText(context.getString(R.string.selected))//标题
                    .setSubCalSize(12)//确定和取消文字大小
                    .setTitleSize(14)//标题文字大小
                    .setTitleColor(0xFF000000)//标题文字颜色
                    .setSubmitColor(context.getResources().getColor(R.color.tour_blue))//确定按钮文字颜色
                    .setCancelColor(context.getResources().getColor(R.color.tour_blue))//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                    .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                    .setContentSize(14)//滚轮文字大小
                    .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                    .isCenterLabel(false)
                    .isCyclic(true)
                    .setOutSideCancelable(true)//点击外部dismiss default true
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            // A null startDate opens the picker on the current time.
            pvTime.setDate(callback.startDate() == null ? Calendar.getInstance() : callback.startDate());//设置默认起始时间
            pvTime.show();
    }

    public void showDialog(BaseActivity activity,TourDialog dialog) {
        SuperDialog.Builder builder = new SuperDialog.Builder(activity);
        // The title is set only when non-empty; the positive button is always added.
        if (!TextUtils.isEmpty(dialog.title)) builder.setTitle(dialog.title);
        builder.setMessage(dialog.message);
        builder.setPositiveButton(dialog.sureBtn, dialog.sureColor, dialog.sureAction);
        // The negative button appears only when cancelBtn has text. The dialog can be dismissed
        // with Back or by touching outside.
        if (!TextUtils.isEmpty(dialog.cancelBtn)){
            builder.setNegativeButton(dialog.cancelBtn,dialog.cancelColor,dialog.cancelAction);
        }
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        SuperDialog superDialog = builder.build();
        superDialog.getDialog().show();
    }

    public void showItemDialog(final BaseActivity activity, final ItemOptionCallback callback){
        // Lists the callback's items in its item colour and adds a cancel button with a null
        // listener. Tapping an item passes its index to option.
        new SuperDialog.Builder(activity)
                .setCanceledOnTouchOutside(true)//设置外部是否可关闭
                .setCancelable(true)//设置Back键是否可关闭
                .setItems(callback.getOptions(),
                        callback.canvasItemColor()/*item字体颜色*/,
                        new SuperDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which/*选中的item*/) {
                                callback.option(which);
                            }
                        })
                .setNegativeButton(activity.getString(com.bravaria.share.R.string.cancel),callback.canvasCancelColor(),null)
                .setConfigDialog(new SuperDialog.ConfigDialog() {
                    @Override
                    public void onConfig(final Dialog dialog, Window window, WindowManager.LayoutParams params, DisplayMetrics metrics) {
                        // Moves the dialog window by 10 dp, converted to pixels for this activity.
                        params.y = com.qualevel.functional.tool.Utils.dip2px(activity,10);
                    }
                }).build().setShowsDialog(true);
    }

    /**
     * The three getters supply wheel data for showOption; option receives the selected index of
     * each wheel.
     */
    public interface OptionCallback<T extends List>{
        T getOption1();
        T getOption2();
        T getOption3();
        void option(int options1,int option2, int options3);
    }
    /**
     * type is the boolean field mask passed to the time picker; startDate may return null.
     */
    public interface DateCallback{
        void option(Date date);
        Calendar startDate();
        Calendar endDate();
        boolean[] type();
    }

    /**
     * getOptions supplies the dialog items; the two colours are int colour values for the items
     * and the cancel button.
     */
    public interface ItemOptionCallback<T extends List>{
        T getOptions();
        int canvasItemColor();
        int canvasCancelColor();
        void option(int index);
    }

    /**
     * Supplies a share entity and the listener for its share result.
     */
    public interface ShareOptionCallback<T extends ShareEntity>{
        T getItem();
        ShareView.OnShareResult getCallback();
    }


}
