/*
 * Shows a premium offer dialog with a custom title, a non-clickable list of benefits read from a
 * string array, and two product buttons, plus a progress bar while products load. The presenter is
 * built from the application component's billing and config use cases and reports back through
 * onShowLoading and onShowProducts. Prices are formatted from micros and styled with spans that
 * enlarge the integer part and raise the fraction. A tap on either product button asks the
 * presenter to subscribe and then dismisses the dialog. Navigation requests pass on to the host
 * context when it implements IViewRouter.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.android.support.mvp.app.MvpDialogFragment;
import com.selrorex.app.R;
import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.perapp.PopcornPremiumPresenter;
import com.selrorex.model.billing.Product;
import com.selrorex.presenter.IPremiumPresenter;
import com.selrorex.view.IPremiumView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PremiumDialog
        extends MvpDialogFragment<IPremiumPresenter>
        implements IViewRouter, IPremiumView {
    /**
     * Matches the first run of digits and an optional dot-decimal part; group 1 is the integer and
     * group 2 the fraction with its dot, e.g. '4' and '.99' in '4.99 USD'.
     */
    private static final String PATTERN_PRICE = "(\\d+)(\\.\\d+)?";
    private static final int GROUP_INTEGER = 1;
    private static final int GROUP_FRACTION = 2;

    @BindView(R.id.layout_content)
    protected ViewGroup layoutContent;
    @BindView(R.id.pb_loading)
    protected ProgressBar pbLoading;
    @BindView(R.id.lv_premium_profit)
    protected ListView lvProfit;
    @BindView(R.id.btn_premium_monthly)
    protected Button btnMonthly;
    @BindView(R.id.btn_premium_yearly)
    protected Button btnYearly;

    @NonNull
    @Override
    public IPremiumPresenter onCreatePresenter(@NonNull Context context) {
        // The application context must be a VpnApplication for this cast to succeed.
        final ApplicationComponent applicationComponent = ((VpnApplication) context.getApplicationContext()).getApplicationComponent();
        return new PopcornPremiumPresenter(this,
                applicationComponent.getBillingUseCase(),
                applicationComponent.getConfigUseCase());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Premium);
        // Inflated with no parent because the dialog takes the title view; its root must be a
        // TextView.
        final TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.view_premium_title, null);
        builder.setCustomTitle(view);
        // Set by layout id, so the content views exist only once the dialog is shown, which is why
        // binding happens in onShow.
        builder.setView(R.layout.view_premium);
        return builder.create();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Binding comes before super.onShow so the fields and the list adapter are in place before
        // super.onShow runs.
        ButterKnife.bind(this, (AlertDialog) dialog);
        lvProfit.setAdapter(new ProfitAdapter(getResources().getStringArray(R.array.premium_profit)));
        super.onShow(dialog);
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        // Requests are dropped when the host context is not an IViewRouter.
        if (getContext() instanceof IViewRouter) {
            ((IViewRouter) getContext()).openView(view, data);
        }
    }

    @Override
    public void onShowLoading() {
        // INVISIBLE rather than GONE keeps the content's space in the layout while the progress
        // bar shows.
        layoutContent.setVisibility(View.INVISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowProducts(@Nullable Product[] products) {
        // A null array dismisses the dialog. One product subscribes at once without showing any
        // choice. An empty array changes nothing and leaves the progress bar up. With two or more
        // products, only the first two are used.
        if (null != products) {
            if (products.length == 1) {
                getPresenter().subscription(products[0]);
                dismiss();
            } else if (products.length >= 2) {
                layoutContent.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);

                // Products are told apart by their position.
                btnMonthly.setText(getSpannablePrice(getPrice(products[0], 1d), getString(R.string.month)));
                btnMonthly.setOnClickListener(new OnProductClickListener(products[0]));
                // The second product's button shows 'FREE' with the trial label instead of a
                // price.
                btnYearly.setText(getSpannableFree(getString(R.string.trial)));
                btnYearly.setOnClickListener(new OnProductClickListener(products[1]));
            }
        } else {
            dismiss();
        }
    }

    @NonNull
    private String getPrice(@NonNull Product product, double period) {
        // Divides micros by a million times the period, so 4990000 micros over period 1 gives
        // '4.99 USD'; Locale.ENGLISH keeps the dot separator that PATTERN_PRICE expects.
        return String.format(Locale.ENGLISH, "%1$.2f %2$s", product.getPriceMicros() / (1_000_000d * period), product.getCurrencyCode());
    }

    @NonNull
    private SpannableString getSpannablePrice(@NonNull String price, @NonNull String period) {
        final SpannableString ss = new SpannableString(price + "\n" + period);
        // The pattern is compiled on each call, and the first digit run found is treated as the
        // price.
        final Matcher matcher = Pattern.compile(PATTERN_PRICE).matcher(price);

        if (matcher.find()) {
            String integer = matcher.group(GROUP_INTEGER);
            if (!TextUtils.isEmpty(integer)) {
                // For '4.99 USD' the span covers index 0 to 1, doubling the size of '4'.
                ss.setSpan(new RelativeSizeSpan(2f), matcher.start(GROUP_INTEGER), matcher.start(GROUP_INTEGER) + integer.length(), 0);
            }
            String fraction = matcher.group(GROUP_FRACTION);
            if (!TextUtils.isEmpty(fraction)) {
                // For '4.99 USD' this covers '.99' at indices 1 to 4, shifted up by three quarters
                // of the ascent.
                ss.setSpan(new SuperscriptSpanAdjuster(0.75d), matcher.start(GROUP_FRACTION), matcher.start(GROUP_FRACTION) + fraction.length(), 0);
            }
        }
        // Starts at the newline after the price and runs to the end of the text, colouring the
        // period label; the extra 1 counts the newline.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.btn_premium_period_text)), price.length(), price.length() + period.length() + 1, 0);
        return ss;
    }

    @NonNull
    private SpannableString getSpannableFree(@NonNull String period) {
        final SpannableString ss = new SpannableString("FREE\n" + period);
        // Doubles 'FREE' and colours the newline and trial label after it, mirroring
        // getSpannablePrice.
        ss.setSpan(new RelativeSizeSpan(2f), 0, "FREE".length(), 0);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.btn_premium_period_text)), "FREE".length(), "FREE".length() + period.length() + 1, 0);
        return ss;
    }

    /**
     * Fixed list adapter over the benefit strings; every row reports itself disabled, so the list
     * is display-only.
     */
    static final class ProfitAdapter extends BaseAdapter {
        private final String[] profit;

        ProfitAdapter(@NonNull String[] profit) {
            this.profit = profit;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            return profit.length;
        }

        @Override
        public String getItem(int position) {
            return profit[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView tvProfitItem;
            // Reuses the recycled row when one is given; the row layout's root must be a TextView.
            if (null == convertView) {
                tvProfitItem = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_profit, parent, false);
            } else {
                tvProfitItem = (TextView) convertView;
            }
            tvProfitItem.setText(getItem(position));
            return tvProfitItem;
        }
    }

    /**
     * Raises text by a fraction of the paint's ascent; ascent is negative, so an ascent of -40
     * with ratio 0.75 adds -30 to baselineShift and moves the text up.
     */
    static final class SuperscriptSpanAdjuster extends MetricAffectingSpan {
        private double ratio;

        SuperscriptSpanAdjuster(double ratio) {
            this.ratio = ratio;
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {
            // Applied in both measuring and drawing so layout and rendering agree; the int cast
            // truncates toward zero.
            textPaint.baselineShift += (int) (textPaint.ascent() * ratio);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.baselineShift += (int) (textPaint.ascent() * ratio);
        }
    }

    /**
     * An inner, not static, class so it can reach the dialog's presenter and dismiss the dialog.
     */
    final class OnProductClickListener implements View.OnClickListener {
        private final Product product;

        OnProductClickListener(@NonNull Product product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            // The presenter call comes before dismiss, as in the single-product path of
            // onShowProducts.
            getPresenter().subscription(product);
            PremiumDialog.this.dismiss();
        }
    }
}
