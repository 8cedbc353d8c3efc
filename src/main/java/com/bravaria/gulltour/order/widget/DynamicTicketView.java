/*
 * Builds a picker for ticket attributes and looks up the ticket matching the chosen mix. For each
 * Attribute, setData adds a divider and a row: a label plus a RadioGroupEx of its options. Each
 * group is tagged with its Attribute and each button with its ActiveAttribute, and every later
 * lookup goes back through these tags. Each time the user picks an option, onCheckedChanged
 * enables only those options in other groups whose pair with the new choice maps to a ticket with
 * positive stock, then calls IUpdate. getTicket, validate and getDescription read the checked
 * buttons to build a lookup key, an error message or display text.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravaria.gulltour.app.widget.RadioGroupEx;
import com.bravaria.gulltour.order.mvp.model.ActiveAttribute;
import com.bravaria.gulltour.order.mvp.model.Attribute;
import com.bravaria.gulltour.order.mvp.model.Ticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * [功能说明:动态票种属性选择控件]
 */

public class DynamicTicketView extends BaseOrderView implements RadioGroup.OnCheckedChangeListener {


    /**
     * Holds a divider and a row for each attribute, in list order.
     */
    @BindView(R.id.root)
    LinearLayout mRoot;

    private TextView updateText;
    /**
     * Only the IUpdate constructor sets this; with any other constructor it stays null and
     * selection changes notify no one.
     */
    private IUpdate update;
    /**
     * Set by setData; getTicket() and getDescription iterate it with no null check, so they must
     * not run before setData.
     */
    private ArrayList<Attribute> mAttributesData;
    /**
     * Maps combination keys such as "3:12;5:40" to ticket JSON; getTicket(String) matches against
     * these keys.
     */
    private JsonObject jsonData;

    public DynamicTicketView(@NonNull Context context) {
        super(context);
    }

    public DynamicTicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTicketView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicTicketView(@NonNull Context context, IUpdate update) {
        super(context);
        this.update = update;
    }

    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Inflating with this view as parent attaches the layout and returns this view, so
        // bind(view) fills this view's own fields.
        View view = View.inflate(context, R.layout.widget_dynamic_view, this);
        ButterKnife.bind(view);
    }

    public void setData(ArrayList<Attribute> attributes, JsonObject jsonObject) {
        // Clears earlier rows, so calling setData again replaces the content rather than adding to
        // it.
        mRoot.removeAllViews();
        this.mAttributesData = attributes;
        this.jsonData = jsonObject;
        // The value is 10dp converted to pixels; it is reused for all padding and margins below.
        int padding = Utils.dip2px(getContext(), 10);
        for (Attribute item : attributes) {
            FlexboxLayout flexboxLayout = new FlexboxLayout(getContext());
            flexboxLayout.setFlexDirection(FlexDirection.ROW);
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            flexboxLayout.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            FlexboxLayout.LayoutParams flexParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setText(item.getAttributeGroup().getName());
            textView.setMaxLines(2);
            // The label spans the full width, so in this wrapping row it fills its own line and
            // the options wrap onto the next.
            flexboxLayout.addView(textView, flexParam);

            List<ActiveAttribute> activeAttributes = item.getActive_attributes();
            RadioGroupEx radioGroup = new RadioGroupEx(getContext());
            FlexboxLayout.LayoutParams groupParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // findViewWithTag matches tags with equals, so later lookups depend on
            // Attribute.equals finding this same group.
            radioGroup.setTag(item);
            radioGroup.setOnCheckedChangeListener(this);
            for (ActiveAttribute aa : activeAttributes) {
                RadioButton rb = new RadioButton(getContext());
                rb.setTag(aa);
                // Options start unchecked, so validate fails until one option is picked in every
                // group.
                rb.setChecked(false);
                rb.setTextColor(getContext().getResources().getColorStateList(R.color.hotel_type_text_color_selector));
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // A transparent button drawable hides the radio circle, so the background selector
                // alone shows the checked state.
                rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                rb.setBackgroundResource(R.drawable.order_ticket_type_selector);
                rb.setPadding(padding, padding, padding, padding);
                rb.setText(aa.getName());
                RadioGroup.LayoutParams rbParam = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setPadding(padding, padding, padding, padding);
                // The vertical margins are half the horizontal ones: with 10dp padding, that is
                // 10dp to each side and 5dp above and below.
                rbParam.setMargins(padding, padding / 2, padding, padding / 2);
                radioGroup.addView(rb, rbParam);
            }
            flexboxLayout.addView(radioGroup, groupParam);
            View view = new View(getContext());
            view.setBackgroundColor(getResources().getColor(R.color.order_divider));
            LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, 1);
            // The divider goes in first, so each row sits below a 1-pixel line, including the
            // first row.
            mRoot.addView(view,dividerParam);
            mRoot.addView(flexboxLayout, params);
        }
    }

    public Ticket getTicket() {
        StringBuilder sb = new StringBuilder();
        // Key parts follow the order of mAttributesData, and getTicket(String) compares the whole
        // string exactly.
        for (Attribute attribute : mAttributesData) {
            RadioGroup radioGroup = (RadioGroup) mRoot.findViewWithTag(attribute);
            if (radioGroup != null) {
                // With nothing checked the id is -1, which findViewById answers with null, so that
                // group adds nothing to the key.
                RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb != null) {
                    ActiveAttribute aa = (ActiveAttribute) rb.getTag();
                    if (aa != null) {
                        // Example: group 3 option 12 and group 5 option 40 give "3:12;5:40;",
                        // trimmed to "3:12;5:40" below.
                        sb.append(aa.getGroup_id() + ":" + aa.getId()).append(";");
                    }
                }
            }
        }
        // drop the trailing separator
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        // If nothing is checked, the key is empty.
        return getTicket(sb.toString());
    }


    /**
     * Scans the entries for an exact key match and parses only the first match into a Ticket; it
     * returns null when jsonData is unset or no key matches.
     */
    private Ticket getTicket(String key) {
        Ticket ticket = null;
        if (jsonData == null) return null;
        Set<Map.Entry<String, JsonElement>> entries = jsonData.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> element = iterator.next();
            if (element.getKey().equals(key)) {
                ticket = new Gson().fromJson(element.getValue(), Ticket.class);
                break;
            }
        }
        return ticket;
    }

    /**
     * Returns null when every group has a checked option, the message for the first group with
     * none, or "" when setData was never called.
     */
    public String validate() {
        if (mAttributesData != null) {
            for (Attribute attribute : mAttributesData) {
                RadioGroup radioGroup = (RadioGroup) mRoot.findViewWithTag(attribute);
                if (radioGroup != null) {
                    RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if (rb == null) {
                        String result = getResources().getString(R.string.pleaseSelected);
                        // Fills the group's name into the pleaseSelected resource string.
                        return String.format(result,attribute.getAttributeGroup().getName());
                    }
                }
            }
        } else {
            return "";
        }
        return null;
    }


    @Override
    protected void update() {

    }

    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        // Example output: "Date : Morning  Type : Adult  ". A group with no choice adds only its
        // "Name : " part.
        for (Attribute attribute : mAttributesData) {
            // Searches this view rather than mRoot; mRoot is inside this view, so it finds the
            // same groups.
            RadioGroup radioGroup = (RadioGroup) findViewWithTag(attribute);
            if (radioGroup != null) {
                sb.append(attribute.getAttributeGroup().getName() + " : ");
                RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb != null) {
                    ActiveAttribute aa = (ActiveAttribute) rb.getTag();
                    sb.append(aa.getName() + "  ");
                }
            }
        }
        return sb.toString();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // The group's tag is the Attribute that setData stored, and the button's tag is its
        // ActiveAttribute.
        Attribute attribute = (Attribute) radioGroup.getTag();
        RadioButton checkedRb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        ActiveAttribute aa = (ActiveAttribute) checkedRb.getTag();
        if (attribute != null) {
            // Only the other groups are updated; the group just changed keeps all its options
            // enabled.
            for (Attribute attr : mAttributesData) {
                if (!attr.equals(attribute)) {
                    RadioGroup group = (RadioGroup) mRoot.findViewWithTag(attr);
                    if (group != null) {
                        int size = group.getChildCount();
                        for (int ii = 0; ii < size; ii++) {
                            RadioButton rb = (RadioButton) group.getChildAt(ii);
                            ActiveAttribute activeAttribute = (ActiveAttribute) rb.getTag();
                            // Tries the new choice first and then the reversed order, because the
                            // JSON key may list either group first; for example, "3:12;5:40" and
                            // then "5:40;3:12".
                            Ticket ticket = getTicket(aa.getGroup_id() + ":" + aa.getId() + ";" + activeAttribute.getGroup_id() + ":" +
                                    activeAttribute.getId());
                            if (ticket == null) {
                                ticket = getTicket(activeAttribute.getGroup_id() + ":" + activeAttribute.getId() + ";" + aa.getGroup_id()
                                        + ":" + aa.getId());
                            }
                            // An option is enabled only if the pair has a ticket with stock above
                            // 0; a stock that is not an integer makes parseInt throw
                            // NumberFormatException.
                            if (ticket != null && Integer.parseInt(ticket.getStock()) > 0) {
                                rb.setEnabled(true);
                            } else {
                                rb.setEnabled(false);
                            }
                        }
                    }
                }
            }
        }
        // Runs after the enabling pass, so the listener sees the updated options.
        if (update != null) {
            update.onUpdate();
        }
    }


    public interface IUpdate {
        void onUpdate();
    }
}
