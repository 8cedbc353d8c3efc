/*
 * Builds Android order-form views in code and looks up resource ids by name. generalDynamicForm
 * clears a LinearLayout and fills it with a header row, then one custom input view per field key,
 * each tagged with its key and followed by a divider. The header row and generalPassgenerLayout
 * both show up to two saved passengers as radio buttons, plus a "more" link that opens the popup
 * from generalPassengerWindow when there are more than two. Every passenger choice is posted as a
 * "selectPassenger" TourEventEntity on the TourEvent singleton. generalRoomLayout builds one name
 * view per occupant per room, and the two reflection methods return 0 when no resource field
 * matches.
 */
package com.bravaria.gulltour.app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.Utils;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.widget.NativeAreaView;
import com.bravaria.gulltour.order.widget.NativeDateView;
import com.bravaria.gulltour.order.widget.NativeGenderView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;
import com.bravaria.gulltour.order.widget.NativeMultyInputView;
import com.bravaria.gulltour.order.widget.NativeNameOrderView;
import com.bravaria.gulltour.order.widget.NativePostAddrView;
import com.bravaria.gulltour.order.widget.NativeSelectView;
import com.bravaria.gulltour.order.widget.PassengerSelectedView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static helpers. Each method creates or changes views, so, as Android
 * requires, it must be called on the thread that owns the target layout.
 */
public class UITool {
    /**
     * The order of forms sets the order of the views. A key is matched exactly with equals, so a
     * null entry throws a NullPointerException, and a duplicate key adds a second view with the
     * same tag. Because parent is cleared first, calling this again replaces the form instead of
     * appending to it.
     */
    public static void generalDynamicForm(final LinearLayout parent, String lable, final ArrayList<String> forms) {
        parent.removeAllViews();
        final Context context = parent.getContext();
        // This one dimension sets every padding in the form, the radio buttons' drawable gap (half
        // of it) and the divider side margins.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.nativePadding);

        // Full width, wrap height, used for the header row. The variable is reassigned with a
        // fresh object for each field view further down.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout guestLayout = new LinearLayout(context);
        guestLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView guest = new TextView(context);
        guest.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        guest.setText(lable);
        guest.setPadding(padding, padding, padding, padding);
        // Width 0 with weights lets the row split its width by share: label 1, radio group 3,
        // "more" 1. For example, a 500px row gives 100/300/100. When the label is the only child,
        // it takes the whole row.
        LinearLayout.LayoutParams paramsGuest = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsGuest.weight = 1;
        paramsGuest.gravity = Gravity.CENTER;
        guestLayout.addView(guest, paramsGuest);
        // The passenger controls appear only when logged in and the saved list is non-empty.
        // Otherwise the header row holds just the label.
        if (TourApp.getInstance().isLogin()) {
            List<Passenger> passengers = TourApp.getInstance().getPassengers();
            final int size = passengers.size();
            if (size > 0) {
                RadioGroup guestGroup = new RadioGroup(context);
                guestGroup.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams paramsGuestGroup = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsGuestGroup.weight = 3;
                guestGroup.setOrientation(RadioGroup.HORIZONTAL);
                // The loop is fixed at two with an i < size guard, so at most the first two
                // passengers get buttons. With one passenger there is one button; with five there
                // are two buttons and the "more" link.
                for (int i = 0; i < 2; i++) {
                    if (i < size) {
                        final Passenger passenger = passengers.get(i);
                        RadioButton rb = new RadioButton(context);
                        RadioGroup.LayoutParams rbParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        // Removing the default radio circle leaves the left-hand selector drawable
                        // to show the checked state.
                        rb.setButtonDrawable(null);
                        rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.passenger_selector, 0, 0, 0);
                        // The four name parts are joined with no separator between them.
                        rb.setText(passenger.first_name_native + passenger.last_name_native + passenger.first_name + passenger.last_name);
                        ColorStateList csl = context.getResources().getColorStateList(R.color.passenger_selector);
                        rb.setTextColor(csl);
                        // The button starts unchecked, and this runs before the listener is
                        // attached, so no event fires while the row is built.
                        rb.setChecked(false);
                        rb.setGravity(Gravity.CENTER);
                        rb.setPadding(padding, padding, padding, padding);
                        rb.setCompoundDrawablePadding(padding / 2);
                        // Only the transition to checked posts an event. RadioGroup unchecks the
                        // sibling silently as far as events go, and tapping an already checked
                        // button changes nothing, so it posts nothing again.
                        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    // The event carries the passenger as its data, this form's
                                    // layout as obj and the field keys as args, so whoever
                                    // receives it knows which form the choice belongs to.
                                    TourEventEntity<Passenger> eventEntity = new TourEventEntity<Passenger>("selectPassenger", passenger, null);
                                    eventEntity.obj = parent;
                                    eventEntity.args = forms;
                                    TourEvent.getInstance().post(eventEntity);
                                }
                            }
                        });
                        rbParam.gravity = Gravity.CENTER;
                        guestGroup.addView(rb, rbParam);
                    }
                }
                guestLayout.addView(guestGroup, paramsGuestGroup);
                // The link appears only when there are more than two passengers, because the first
                // two already have buttons.
                if (size > 2) {
                    TextView guestMore = new TextView(context);
                    guestMore.setGravity(Gravity.CENTER);
                    guestMore.setText(R.string.more);
                    guestMore.setPadding(padding, padding, padding, padding);
                    guestMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.member_index_arrow_right, 0);
                    guestMore.setCompoundDrawablePadding(padding);
                    LinearLayout.LayoutParams paramsGuestMore = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsGuestMore.weight = 1;
                    paramsGuestMore.gravity = Gravity.CENTER;
                    guestMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new popup is built on every click. It is shown over parent with
                            // NO_GRAVITY at 0,0 and, being MATCH_PARENT in both directions, it
                            // covers the window.
                            PopupWindow popupWindow = UITool.generalPassengerWindow(context, parent, forms);
                            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                        }
                    });
                    guestLayout.addView(guestMore, paramsGuestMore);
                }
            }

        }


        // The header row is added before any divider or field, so it is always the first child of
        // parent.
        parent.addView(guestLayout, params);

        View divider1 = new View(context);
        divider1.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
        // The divider is one pixel high and inset by padding on each side. This single params
        // object is passed to every divider in this call, so changing it changes all of them.
        final LinearLayout.LayoutParams paramsDivider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        paramsDivider.leftMargin = padding;
        paramsDivider.rightMargin = padding;
        parent.addView(divider1, paramsDivider);

        for (String field : forms) {
            // Each field view gets its key as its tag, so a field's view can later be found with
            // parent.findViewWithTag(key). This branch and the "name_en" branch use the same view
            // type and differ only in the label string.
            if (field.equals("name_native")) {
                NativeNameOrderView inputView = new NativeNameOrderView(context);
                inputView.setTag(field);
                inputView.setNativeLable(context.getString(R.string.name));
                inputView.setNativeLableColor(Color.BLACK);
                inputView.setNativeHintTop(context.getString(R.string.xing));
                inputView.setNativeHintTopColor(context.getResources().getColor(R.color.gray4_5));
                inputView.setNativeHintBottom(context.getString(R.string.ming));
                inputView.setNativeHintBottomColor(context.getResources().getColor(R.color.gray4_5));


                // update() is called after the setters in every branch that configures its view.
                // The post-address and gender branches set only the tag and never call update().
                inputView.update();

                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(inputView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);


            } else if (field.equals("name_en")) {
                NativeNameOrderView inputView = new NativeNameOrderView(context);
                inputView.setNativeLable(context.getString(R.string.name_en));
                inputView.setNativeLableColor(Color.BLACK);
                inputView.setNativeHintTop(context.getString(R.string.xing));
                inputView.setNativeHintTopColor(context.getResources().getColor(R.color.gray4_5));
                inputView.setNativeHintBottom(context.getString(R.string.ming));
                inputView.setNativeHintBottomColor(context.getResources().getColor(R.color.gray4_5));
                inputView.setTag(field);
                inputView.update();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(inputView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);

            } else if (field.equals("post_address")) {
                // Added with only its tag, so the view shows whatever it sets up for itself.
                NativePostAddrView dateView = new NativePostAddrView(context);
                dateView.setTag(field);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(dateView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);

            } else if (field.equals("nation_mobile")) {
                // The mobile view takes a label, a hint, a hint color and a spinner text from
                // string resources, not from TourApp.
                NativeMobileView mobileView = new NativeMobileView(context);
                mobileView.setNativeInputLable(context.getString(R.string.mobile));
                mobileView.setNativeHint(context.getString(R.string.mobileHint));
                mobileView.setSpinner(context.getString(R.string.mobileCode));
                mobileView.setNativeHintColor(context.getResources().getColor(R.color.gray4_5));
                mobileView.setTag(field);
                mobileView.update();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(mobileView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);

            } else if (field.equals("weight")) {

                // The label text for this key and the ones below comes from TourApp.getLable,
                // keyed by the same field string.
                NativeSelectView dateView = new NativeSelectView(context);

                dateView.setTag(field);
                dateView.setLable(TourApp.getInstance().getLable(field));
                dateView.setLableColor(Color.BLACK);
                dateView.update();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(dateView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);


            } else if (field.equals("nationality")) {

                // "nationality" gets an area view configured the same way as the select view
                // above.
                NativeAreaView dateView = new NativeAreaView(context);

                dateView.setTag(field);
                dateView.setLable(TourApp.getInstance().getLable(field));
                dateView.setLableColor(Color.BLACK);
                dateView.update();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(dateView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);
            } else if (field.equals("birthday") || field.equals("go_date") || field.equals("back_date") || field.equals("go_flight_time")
                    || field.equals("passport_expiration") || field.equals("departure_time")) {
                // All six date-like keys share NativeDateView and differ only in tag and label.
                NativeDateView dateView = new NativeDateView(context);

                dateView.setTag(field);
                dateView.setLable(TourApp.getInstance().getLable(field));
                dateView.setLableColor(Color.BLACK);
                dateView.update();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(dateView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);
            } else if (field.equals("gender")) {
                // Like the post-address view, the gender view gets only its tag and no label or
                // update call.
                NativeGenderView inputView = new NativeGenderView(context);
                inputView.setTag(field);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(inputView, params);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                parent.addView(divider, paramsDivider);
            } else {
                // This is the fallback branch: "remind" gets a multi-line input, and any other
                // key, including an unknown one, still gets a plain NativeInputView with its label
                // and hint from TourApp.
                if (field.equals("remind")) {
                    NativeMultyInputView inputView = new NativeMultyInputView(context);
                    inputView.setTag(field);
                    inputView.setNativeInputLable(TourApp.getInstance().getLable(field));
                    inputView.setNativeHint(TourApp.getInstance().getHint(field));
                    inputView.setNativeHintColor(context.getResources().getColor(R.color.gray4_5));
                    inputView.update();
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parent.addView(inputView, params);

                    View divider = new View(context);
                    divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                    parent.addView(divider, paramsDivider);

                } else {
                    NativeInputView inputView = new NativeInputView(context);
                    inputView.setTag(field);
                    inputView.setNativeInputLable(TourApp.getInstance().getLable(field));
                    inputView.setNativeHint(TourApp.getInstance().getHint(field));
                    inputView.setNativeHintColor(context.getResources().getColor(R.color.gray4_5));
                    inputView.update();
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parent.addView(inputView, params);

                    View divider = new View(context);
                    divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                    parent.addView(divider, paramsDivider);

                }
            }


        }


    }

    /**
     * Builds the same passenger row as the form header, but straight into layout, with no label
     * and no dividers. Its radio events carry no obj or args, and the popup is made with null
     * layout and keys, so its event carries nulls too. The 3 and 1 weights take effect only if
     * layout is horizontal.
     */
    public static void generalPassgenerLayout(final LinearLayout layout) {
        final Context context = layout.getContext();
        final int padding = context.getResources().getDimensionPixelSize(R.dimen.nativePadding);
        layout.removeAllViews();

        if (TourApp.getInstance().isLogin()) {
            List<Passenger> passengers = TourApp.getInstance().getPassengers();
            final int size = passengers.size();
            if (size > 0) {
                RadioGroup guestGroup = new RadioGroup(context);
                guestGroup.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams paramsGuestGroup = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsGuestGroup.weight = 3;
                guestGroup.setOrientation(RadioGroup.HORIZONTAL);
                // The same two-button limit as in the form header: only passengers 0 and 1 get
                // buttons.
                for (int i = 0; i < 2; i++) {
                    if (i < size) {
                        final Passenger passenger = passengers.get(i);
                        RadioButton rb = new RadioButton(context);
                        RadioGroup.LayoutParams rbParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        rb.setButtonDrawable(null);
                        rb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.passenger_selector, 0, 0, 0);
                        rb.setText(passenger.first_name_native + passenger.last_name_native + passenger.first_name + passenger.last_name);
                        ColorStateList csl = context.getResources().getColorStateList(R.color.passenger_selector);
                        rb.setTextColor(csl);
                        rb.setChecked(false);
                        rb.setGravity(Gravity.CENTER);
                        rb.setPadding(padding, padding, padding, padding);
                        rb.setCompoundDrawablePadding(padding / 2);
                        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    // Unlike the form header, only the passenger is attached to
                                    // this event. Receivers see obj and args as whatever
                                    // TourEventEntity defaults them to.
                                    TourEventEntity<Passenger> eventEntity = new TourEventEntity<Passenger>("selectPassenger", passenger, null);
                                    TourEvent.getInstance().post(eventEntity);
                                }
                            }
                        });
                        rbParam.gravity = Gravity.CENTER;
                        guestGroup.addView(rb, rbParam);
                    }
                }
                layout.addView(guestGroup, paramsGuestGroup);
                if (size > 2) {
                    TextView guestMore = new TextView(context);
                    guestMore.setGravity(Gravity.CENTER);
                    guestMore.setText(R.string.more);
                    guestMore.setPadding(padding, padding, padding, padding);
                    guestMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.member_index_arrow_right, 0);
                    guestMore.setCompoundDrawablePadding(padding);
                    LinearLayout.LayoutParams paramsGuestMore = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsGuestMore.weight = 1;
                    paramsGuestMore.gravity = Gravity.CENTER;
                    guestMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Null layout and keys are passed through, so a choice made in this
                            // popup posts an event that points at no form.
                            PopupWindow popupWindow = UITool.generalPassengerWindow(context,null,null);
                            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0, 0);
                        }
                    });
                    layout.addView(guestMore, paramsGuestMore);
                }
            }

        }
    }


    /**
     * Clears parent, then adds a label and a divider for each of roomNum rooms. Under each room it
     * adds one name view and one divider per occupant. A zero or negative count for either loop
     * adds nothing for that level. In the worst case the view count is roomNum × (2 + 2 ×
     * standard_occupancy).
     */
    public static void generalRoomLayout(LinearLayout parent, int roomNum, int standard_occupancy) {
        parent.removeAllViews();
        final Context context = parent.getContext();
        // Computed once and reused for the label padding and all divider margins.
        int dp10 = Utils.dip2px(context,10);
        for (int i = 0; i < roomNum; i++) {
            TextView roomLable = new TextView(context);
            roomLable.setTextColor(Color.BLACK);
            roomLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Room labels count from one while the loop counts from zero. For example, i = 0 shows
            // the room string followed by 1.
            roomLable.setText(context.getString(R.string.room) + (i + 1));
            roomLable.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            roomLable.setPadding(dp10, dp10, dp10, dp10);
            parent.addView(roomLable, generalParam());

            View divider = new View(context);
            divider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
            // Each divider gets its own params object here, unlike the shared one in
            // generalDynamicForm. Its height comes from Utils.dip2px with 0.5f.
            LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Utils.dip2px(context,0.5f));
            dividerParam.setMargins(dp10,0,dp10,0);
            parent.addView(divider, dividerParam);

            for (int sta = 0; sta < standard_occupancy; sta++) {
                NativeNameOrderView nameOrderView = new NativeNameOrderView(context);
                // Tags use zero-based indices while the visible labels use one-based ones. For
                // example, the second occupant of the second room is tagged "room1passenger1" and
                // labelled with the passenger string followed by 2.
                nameOrderView.setTag("room" + i + "passenger" + sta);
                nameOrderView.setNativeHintBottom(context.getString(R.string.hotelOrderMingHint));
                nameOrderView.setNativeHintBottomColor(context.getResources().getColor(R.color.gray4_5));

                nameOrderView.setNativeHintTop(context.getString(R.string.hotelOrderXingHint));
                nameOrderView.setNativeHintTopColor(context.getResources().getColor(R.color.gray4_5));

                nameOrderView.setNativeLable(context.getString(R.string.passgener)+(sta+1));
                nameOrderView.setNativeLableColor(Color.BLACK);
                nameOrderView.update();
                parent.addView(nameOrderView, generalParam());

                View itemDivider = new View(context);
                itemDivider.setBackgroundColor(context.getResources().getColor(R.color.order_divider));
                LinearLayout.LayoutParams itemDividerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Utils.dip2px(context,0.5f));
                itemDividerParam.setMargins(dp10,0,dp10,0);
                parent.addView(itemDivider, itemDividerParam);
            }
        }
    }

    /**
     * Returns a new full-width, wrap-height params object on each call, so no two views share one.
     */
    public static LinearLayout.LayoutParams generalParam() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return params;
    }

    /**
     * Returns the popup without showing it; the caller decides where to show it. The content is a
     * PassengerSelectedView filling the window. The popup is focusable, ignores outside touches
     * and has no background drawable. The toolbar back action dismisses it. The text option reads
     * the selected passenger, posts a "selectPassenger" event with the given layout and keys
     * (which may be null), and then dismisses. The other callbacks do nothing.
     */
    public static PopupWindow generalPassengerWindow(Context context,final LinearLayout parent,final ArrayList<String> forms) {
        final PopupWindow mGeneralPopup;
        final PassengerSelectedView passengerSelectedView = new PassengerSelectedView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        passengerSelectedView.setLayoutParams(params);
        mGeneralPopup = new PopupWindow(context);
        mGeneralPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mGeneralPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mGeneralPopup.setFocusable(true);
        mGeneralPopup.setOutsideTouchable(false);

        mGeneralPopup.setContentView(passengerSelectedView);
        mGeneralPopup.setAnimationStyle(R.style.popwindow_fragment_anim_style);
        mGeneralPopup.setBackgroundDrawable(null);
        mGeneralPopup.update();
        passengerSelectedView.setLinstener(new TourToolBar.OnToolBarLinstener() {
            @Override
            public void onFrameLay() {

            }

            @Override
            public void onBack() {
                mGeneralPopup.dismiss();
            }

            @Override
            public void onOption() {

            }

            @Override
            public void onTextOption() {
                // The event is posted before dismiss, so it goes out while the popup is still
                // showing.
                Passenger passenger = passengerSelectedView.getPassenger();
                TourEventEntity<Passenger> eventEntity = new TourEventEntity<Passenger>("selectPassenger", passenger, null);
                eventEntity.obj = parent;
                eventEntity.args = forms;
                TourEvent.getInstance().post(eventEntity);
                mGeneralPopup.dismiss();
            }

            @Override
            public void onTitleOption() {

            }
        });
        return mGeneralPopup;
    }

    /**
     * Finds R's nested class whose simple name is "mipmap" and returns the int value of its field
     * named value. R here is cn.gulltour.Android.global.R, so only that class's ids are searched.
     * If no field matches, or the read fails, it returns 0, which Android treats as no resource.
     */
    public static int getResIdByName(String value){
        int i = 0;
        Class clasz = R.class;
        Class innerClazz[] = clasz.getDeclaredClasses();
        for(Class claszInner :innerClazz)
        {
            if(claszInner.getSimpleName().equals("mipmap") ) {
                Field[] fields = claszInner.getDeclaredFields();
                for(Field field:fields){
                    if(field.getName().equals(value))
                        try {
                            // The field is static, so the object argument to get is ignored. The
                            // boxed Integer that comes back is unboxed by the cast.
                            Object object = field.get(claszInner);
                            i = (int)object;
                            return i;
                        } catch (IllegalAccessException e) {
                            // A failed read is only printed. The loop then goes on, and the method
                            // can still fall through to 0.
                            e.printStackTrace();
                        }
                }
            }
        }
        return i;
    }

    /**
     * The same reflective lookup as getResIdByName, but in R's nested "string" class. For example,
     * a name with no matching string field returns 0 rather than throwing.
     */
    public static int getStringResIdByName(String value){
        int i = 0;
        Class clasz = R.class;
        Class innerClazz[] = clasz.getDeclaredClasses();
        for(Class claszInner :innerClazz)
        {
            if(claszInner.getSimpleName().equals("string") ) {
                Field[] fields = claszInner.getDeclaredFields();
                for(Field field:fields){
                    if(field.getName().equals(value))
                        try {
                            // As above, reading the static field needs no instance, and the cast
                            // unboxes the Integer.
                            Object object = field.get(claszInner);
                            i = (int)object;
                            return i;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                }
            }
        }
        return i;
    }
}
