/*
 * A list screen for choosing a display currency. setUp shows a loading indicator and asks the
 * presenter for the currencies; the "loadCurrency" bus event replaces the list, refreshes the
 * adapter and hides the indicator. The adapter tracks one checked row in mPos, first taken from
 * the id stored in preferences and then moved by taps. The toolbar's text option saves the checked
 * currency's id and name to preferences, posts "upateCurrency" and goes back.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.SPUtils;
import com.bravaria.greendao.bean.Currency;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrencyFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.currencyRecycler)
    RecyclerView mCurrencyRecycler;

    MemberPresenter presenter = new MemberPresenter(CurrencyFragment.class);
    /**
     * Replaced as a whole by the loaded list, never added to, so the adapter always reads this
     * field fresh.
     */
    List<Currency> currencies = new ArrayList<>();
    Adapter mAdapter = new Adapter();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_currency, null);
        unbinder = ButterKnife.bind(this, view);
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCurrencyRecycler.setLayoutManager(manager);
        mCurrencyRecycler.setAdapter(mAdapter);
        // The indicator is hidden only when the load event arrives.
        Utils.actionShowDataLoading();
        presenter.actionCurrency();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("loadCurrency")) {
            // Swaps the list reference, then notifies the adapter, which reads currencies on each
            // bind.
            currencies = (ArrayList<Currency>) eventEntity.data;
            mAdapter.notifyDataSetChanged();
            Utils.actionHideDataLoading();
        }
    }

    @Override
    public void onTextOption() {
        super.onTextOption();
        // With nothing checked (mPos is -1) or a position past the list, nothing is saved and the
        // screen stays open.
        if (mAdapter.mPos < 0 || mAdapter.mPos >= currencies.size())
            return;
        // Both id and name are stored, so other screens can show the name without another lookup.
        SPUtils.put(getContext(), "currency", mAdapter.getCurrency().getId());
        SPUtils.put(getContext(), "currencyName", mAdapter.getCurrency().getName());
        TourEventEntity eventEntity = new TourEventEntity("upateCurrency", null, null);
        TourEvent.getInstance().post(eventEntity);
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * Renders one CheckedTextView per currency and keeps a single checked row, unchecking the
     * previous one when another row is tapped.
     */
    class Adapter extends RecyclerView.Adapter {

        /**
         * Position of the checked row. It stays -1 until a bound row matches the stored id or a
         * row is tapped.
         */
        int mPos = -1;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the full-width params are set by hand below.
            View view = View.inflate(getContext(), R.layout.adapter_currency_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VH vh = (VH) holder;
            Currency currency = currencies.get(position);
            vh.checkedTextView.setText(getString(currency.getName(), currency.getCode(), currency.getSymbol()));
            // The position tag lets a click handler find the previously checked row's view later.
            vh.checkedTextView.setTag("check" + position);
            // Until something is checked, the row whose id equals the stored "currency" preference
            // wins, with 1 as the default; for example, with nothing stored, the currency with id
            // 1 is checked and mPos takes its position. After that, only mPos decides.
            if (mPos >= 0 ? mPos == position : ((long) SPUtils.get(getContext(), "currency", 1L)) == currency.getId()) {
                vh.checkedTextView.setChecked(true);
                mPos = position;
            } else {
                vh.checkedTextView.setChecked(false);
            }
            vh.checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckedTextView checkedTextView = (CheckedTextView) v;
                    // The first tap, or a tap on the row already checked, just checks it; a
                    // checked row is never unchecked by tapping it.
                    if (mPos < 0 || mPos == position) {
                        checkedTextView.setChecked(true);
                        mPos = position;
                        return;
                    }
                    checkedTextView.toggle();
                    // The old row's view can be null if it has scrolled off screen; its state is
                    // then fixed on its next bind through mPos.
                    CheckedTextView textView = (CheckedTextView) mCurrencyRecycler.findViewWithTag("check" + mPos);
                    if (textView != null)
                        textView.setChecked(false);
                    mPos = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return currencies.size();
        }

        private SpannableString getString(String name, String code, String symbol) {
            int Padding = 4;
            StringBuffer buffer = new StringBuffer();
            // Four '\0' characters turned into four spaces separate name, code and symbol.
            buffer.append(name).append(new String(new char[Padding]).replace("\0", " "));
            buffer.append(code).append(new String(new char[Padding]).replace("\0", " "));
            buffer.append(symbol);
            SpannableString string = new SpannableString(buffer);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray4_5));
            // Grays everything from the code to the end. For name "Euro", code "EUR" and symbol
            // "€", the text is "Euro    EUR    €", and the span runs from index 8. If the name
            // itself contains the code, indexOf finds it there first, and the gray starts earlier.
            string.setSpan(colorSpan, buffer.indexOf(code), buffer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return string;
        }

        public Currency getCurrency() {
            // Callers must check that mPos is in range first, as onTextOption does.
            return currencies.get(mPos);
        }

        class VH extends RecyclerView.ViewHolder {
            CheckedTextView checkedTextView;

            public VH(View itemView) {
                super(itemView);
                checkedTextView = (CheckedTextView) itemView.findViewById(com.bravaria.share.R.id.checkbox);
            }
        }
    }


}
