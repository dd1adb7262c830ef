/*
 * Draws a female-health card: a status line for where today falls in a predicted cycle, and a
 * strip of 15 day bars centred on today, each coloured by cycle phase. bindMenstrual rebuilds
 * everything from a MenstrualBean. It projects the stored period start forward by whole cycles
 * with DateUtils, picks one of four text layouts, then asks CycleCalendarHelper.computeStatus for
 * the phase of each of the 15 days. The holder keeps the binding, and the activity as its Context
 * for resource lookups. Tapping the card opens the female-health screen.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.FemaleHealthActivity;

import app.binding.FemaleHealthItemBinding;

import app.cycle.CycleCalendarHelper;

import app.language.LanguageUtils;

import app.utils.DateUtils;

import java.util.Locale;

public class MenstrualCardHolder extends BaseHomeViewHolder {

    public FemaleHealthItemBinding binding;
    /**
     * The activity passed to the constructor; bindMenstrual uses it for every resource lookup.
     */
    public Context context;

    /**
     * Create a holder bound to one inflated item.
     */
    public MenstrualCardHolder(BaseFragmentActivity activity, FemaleHealthItemBinding itemBinding) {
        super(activity, itemBinding.getRoot());
        this.binding = itemBinding;
        this.context = activity;

        itemView.setOnClickListener(v -> openFemaleHealth(activity, v));
    }

    /**
     * Opens the female-health screen.
     */
    public static void openFemaleHealth(BaseFragmentActivity activity, View view) {
        activity.navigateTo(FemaleHealthActivity.class, false);
    }

    /**
     * Renders the 15-day cycle phase bar around today.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindMenstrual(MenstrualBean menstrualBean) {
        // A null bean only empties the bar strip; the date labels and the three status text views
        // keep what the previous bind left.
        if (menstrualBean == null) {
            binding.femaleHealthLayout.removeAllViews();
        } else {
            // The period length and the cycle length
            int continuousDay = menstrualBean.getContinuousDay();
            int cycle = menstrualBean.getCycle();
            float displayMetrics_density = context.getResources().getDisplayMetrics().density;
            final float textSize = context.getResources().getDimension(R.dimen.dp_20);//字体大小
            float screenWidth = context.getResources().getDisplayMetrics().widthPixels;//屏幕的宽度
            // Bar geometry: 15 bars of 4/3 unit each plus 14 gaps of one unit add up to 20 + 14 =
            // 34 units, so contentWidth / 34 is one unit. For example, a 1080-pixel screen at
            // density 3 gives itemViewWidth (1080 - 45) / 2 = 517.5 and contentWidth 427.5. That
            // makes one unit 12.57, a bar width of round(16.76) = 17 and gaps of 12, filling 15 ×
            // 17 + 14 × 12 = 423 pixels.
            float itemViewWidth = (screenWidth - 15 * displayMetrics_density) / 2;
            float contentWidth = (itemViewWidth - 30 * displayMetrics_density);
            float minWidth = contentWidth / 34;
            int itemWidth = Math.round(minWidth * 4 / 3);

            // Both lengths must be positive to predict anything; otherwise the final else branch
            // shows a zeroed placeholder strip.
            if (continuousDay > 0 && cycle > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                // Builds the stored start as year-month-day text with month and day padded to two
                // digits, so month 3 and day 7 become "03" and "07". Every later date in this
                // method is derived from this string through DateUtils.
                stringBuffer.append(menstrualBean.getStartYear()).append("-").append((menstrualBean.getStartMonth()) < 10 ? ("0" + menstrualBean.getStartMonth()) : (menstrualBean.getStartMonth())).append("-").append((menstrualBean.getStartDay()) < 10 ? ("0" + menstrualBean.getStartDay()) : (menstrualBean.getStartDay()));

                // Each bind adds 15 new bar views, so clearing first keeps the strip from growing
                // on every refresh.
                binding.femaleHealthLayout.removeAllViews();

                String currentLanguageName = LanguageUtils.getCurrentLanguage();

                String currentPeriodStart = stringBuffer.toString();//当前生理期的开始日期
                String today = DateUtils.getToday();//今天
                // All dates are fixed offsets from the period start S. The fertile window runs
                // from currentFertileEnd (S - 19) to currentFertileStart (S - 10), the period runs
                // from S to S + continuousDay - 1, and currentNextFertileStart is
                // currentFertileEnd + cycle. With cycle 28 and continuousDay 5 that gives S - 19
                // to S - 10, S to S + 4, and S + 9.
                String currentFertileEnd = DateUtils.addDays(currentPeriodStart, -19);//当前的排卵期结束日期
                String currentFertileStart = DateUtils.addDays(currentPeriodStart, -10);//当前的排卵期开始日期
                String currentPeriodEnd = DateUtils.addDays(currentPeriodStart, continuousDay - 1);//当前生理期的结束日期
                String currentNextFertileStart = DateUtils.addDays(currentFertileEnd, cycle);//预测下一个排卵期的开始日期

                // Each pass shifts all five dates by one cycle together, so their spacing stays
                // the same. The loop runs while timeBetween(currentNextFertileStart, today) is
                // non-negative, which projects an old stored start forward by whole cycles toward
                // today.
                while (DateUtils.timeBetween(currentNextFertileStart, today) >= 0) {
                    currentFertileEnd = DateUtils.addDays(currentFertileEnd, cycle);
                    currentFertileStart = DateUtils.addDays(currentFertileStart, cycle);
                    currentPeriodStart = DateUtils.addDays(currentPeriodStart, cycle);
                    currentPeriodEnd = DateUtils.addDays(currentPeriodEnd, cycle);
                    currentNextFertileStart = DateUtils.addDays(currentNextFertileStart, cycle);
                }

                //Ovulation period

                if (DateUtils.timeBetween(today, currentFertileStart) >= 0 && DateUtils.timeBetween(currentFertileEnd, today) >= 0) {
                    // The day count inside the fertile window starts at 1: on currentFertileEnd
                    // itself, days is 0 + 1 = 1.
                    int days = DateUtils.daysBetween(currentFertileEnd, today) + 1;
                    StringBuffer ordinal1StringBuffer = new StringBuffer();
                    // Chinese locales split the label around the number as ordinal1Text, then
                    // daysText, then ordinal2Text, so ordinal2Text is shown with the day unit.
                    // Every other language puts the unit into ordinal1Text and hides ordinal2Text.
                    if (TextUtils.equals(currentLanguageName, "zh-CN") || TextUtils.equals(currentLanguageName, "zh-TW")) {
                        ordinal1StringBuffer.append(context.getResources().getString(R.string.ovulation_period)).append(context.getResources().getString(R.string.auxiliary_word_di));

                        binding.ordinal1Text.setText(ordinal1StringBuffer.toString());
                        binding.daysText.setText(String.valueOf(days));
                        binding.ordinal2Text.setText(context.getResources().getString(R.string.days_unit));
                        if (binding.ordinal2Text.getVisibility() != View.VISIBLE) {
                            binding.ordinal2Text.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ordinal1StringBuffer.append(context.getResources().getString(R.string.ovulation_period)).append(context.getResources().getString(R.string.days_unit));

                        binding.ordinal1Text.setText(ordinal1StringBuffer.toString());
                        binding.daysText.setText(String.valueOf(days));
                        if (binding.ordinal2Text.getVisibility() != View.GONE) {
                            binding.ordinal2Text.setVisibility(View.GONE);
                        }
                    }

                    // These checks restore the visibility that the other branches may have changed
                    // on a previous bind.
                    if (binding.ordinal1Text.getVisibility() != View.VISIBLE) {
                        binding.ordinal1Text.setVisibility(View.VISIBLE);
                    }
                    if (binding.daysText.getVisibility() != View.VISIBLE) {
                        binding.daysText.setVisibility(View.VISIBLE);
                    }
                }

                //From the ovulation period to days later into the period

                else if (DateUtils.timeBetween(currentFertileStart, today) > 0 && DateUtils.timeBetween(today, currentPeriodStart) > 0) {

                    // The number of days left until the period starts; it fills the placeholder in
                    // the several_days_later text.
                    final int dayDifference = DateUtils.daysBetween(today, currentPeriodStart);

                    String template = context.getResources().getString(R.string.several_days_later);
                    // The span starts where the placeholder sits in the unformatted text
                    int startLocation = template.indexOf("%");

                    String message = String.format(Locale.ENGLISH, template, String.valueOf(dayDifference));

                    // The number replaces the placeholder at startLocation, so the span covers its
                    // digits: one character for 9 or fewer, two otherwise. With 12 days and the
                    // placeholder at index 0, the span runs from 0 to 2.
                    int endLocation = (dayDifference > 9) ? ((startLocation) + 2) : ((startLocation) + 1);

                    // The phase name is appended after the formatted sentence, so the span indices
                    // taken from the template still point at the number.
                    SpannableStringBuilder messageSpannableStringBuilder = new SpannableStringBuilder(message + context.getResources().getString(R.string.menstrual_period));

                    messageSpannableStringBuilder.setSpan(new ClickableSpan() {
                        // This override does not call the ClickableSpan default, which would apply
                        // the link colour and underline; the number is drawn only in
                        // home_text_color at the dp_20 size. If the colour lookup throws
                        // NotFoundException, the stack trace is printed and the size is not
                        // applied either.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (ds == null) return;

                            try {
                                ds.setColor(context.getResources().getColor(R.color.home_text_color));
                                ds.setTextSize(textSize);
                            } catch (Resources.NotFoundException exception) {
                                exception.printStackTrace();
                            }
                        }

                        // The click handler is empty, so tapping the number has no effect.
                        @Override
                        public void onClick(View widget) {

                        }
                    }, startLocation, endLocation, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    binding.ordinal2Text.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.ordinal2Text.setText(messageSpannableStringBuilder);

                    if (binding.ordinal1Text.getVisibility() != View.GONE) {
                        binding.ordinal1Text.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps the space of daysText in the layout while
                    // only the sentence in ordinal2Text is shown.
                    if (binding.daysText.getVisibility() != View.INVISIBLE) {
                        binding.daysText.setVisibility(View.INVISIBLE);
                    }
                    if (binding.ordinal2Text.getVisibility() != View.VISIBLE) {
                        binding.ordinal2Text.setVisibility(View.VISIBLE);
                    }
                }

                //The menstrual period

                else if (DateUtils.timeBetween(currentPeriodStart, today) >= 0 && DateUtils.timeBetween(today, currentPeriodEnd) >= 0) {
                    // The day of the period, starting at 1: on S itself days is 1, and on S + 4
                    // with a 5-day period it is 5.
                    int days = DateUtils.daysBetween(currentPeriodStart, today) + 1;
                    StringBuffer ordinal1StringBuffer = new StringBuffer();
                    if (TextUtils.equals(currentLanguageName, "zh-CN") || TextUtils.equals(currentLanguageName, "zh-TW")) {

                        ordinal1StringBuffer.append(context.getResources().getString(R.string.menstrual_period)).append(context.getResources().getString(R.string.auxiliary_word_di));

                        binding.ordinal1Text.setText(ordinal1StringBuffer.toString());
                        binding.daysText.setText(String.valueOf(days));
                        binding.ordinal2Text.setText(context.getResources().getString(R.string.days_unit));

                        if (binding.ordinal2Text.getVisibility() != View.VISIBLE) {
                            binding.ordinal2Text.setVisibility(View.VISIBLE);
                        }
                    } else {

                        ordinal1StringBuffer.append(context.getResources().getString(R.string.menstrual_period)).append(context.getResources().getString(R.string.days_unit));

                        binding.ordinal1Text.setText(ordinal1StringBuffer.toString());
                        binding.daysText.setText(String.valueOf(days));
                        if (binding.ordinal2Text.getVisibility() != View.GONE) {
                            binding.ordinal2Text.setVisibility(View.GONE);
                        }
                    }
                    if (binding.ordinal1Text.getVisibility() != View.VISIBLE) {
                        binding.ordinal1Text.setVisibility(View.VISIBLE);
                    }
                    if (binding.daysText.getVisibility() != View.VISIBLE) {
                        binding.daysText.setVisibility(View.VISIBLE);
                    }
                }

                //From the menstrual period to days later into the ovulation period

                else if (DateUtils.timeBetween(currentPeriodEnd, today) > 0 && DateUtils.timeBetween(today, currentNextFertileStart) > 0) {

                    // Counts down to the next fertile window. This branch mirrors the one before
                    // the period, with ovulation_period appended instead of menstrual_period.
                    final int dayDifference = DateUtils.daysBetween(today, currentNextFertileStart);

                    String template = context.getResources().getString(R.string.several_days_later);
                    // The span starts where the placeholder sits in the unformatted text
                    int startLocation = template.indexOf("%");

                    String message = String.format(Locale.ENGLISH, template, String.valueOf(dayDifference));

                    int endLocation = (dayDifference > 9) ? (startLocation + 2) : (startLocation + 1);

                    SpannableStringBuilder messageSpannableStringBuilder = new SpannableStringBuilder(message + context.getResources().getString(R.string.ovulation_period));

                    messageSpannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (ds == null) return;
                            try {
                                ds.setColor(context.getResources().getColor(R.color.home_text_color));
                                ds.setTextSize(textSize);
                            } catch (Resources.NotFoundException exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onClick(View widget) {

                        }
                    }, startLocation, endLocation, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    binding.ordinal2Text.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.ordinal2Text.setText(messageSpannableStringBuilder);
                    if (binding.ordinal1Text.getVisibility() != View.GONE) {
                        binding.ordinal1Text.setVisibility(View.GONE);
                    }
                    if (binding.daysText.getVisibility() != View.INVISIBLE) {
                        binding.daysText.setVisibility(View.INVISIBLE);
                    }
                    if (binding.ordinal2Text.getVisibility() != View.VISIBLE) {
                        binding.ordinal2Text.setVisibility(View.VISIBLE);
                    }
                }

                // If none of the four ranges matched, the status text stays as the previous bind
                // set it; the strip below is drawn either way. The earlier and later cycle dates
                // stay null unless the 15-day strip reaches into those cycles.
                String formerFertileEnd = null;
                String formerFertileStart = null;
                String formerPeriodStart = null;
                String formerPeriodEnd = null;
                String formerNextFertileStart = null;
                String endFertileEnd = null;
                String endFertileStart = null;
                String endPeriodStart = null;
                String endPeriodEnd = null;
                String endNextFertileStart = null;

                // (Difference in days between the current date and the ovulation day) + 1
                int differenceFertile = DateUtils.daysBetween(currentFertileEnd, today) + 1;


                // The former
                if (differenceFertile < 8) {
                    // The strip's left end is today - 7. It falls before currentFertileEnd exactly
                    // when today is fewer than 7 days past it, which is when differenceFertile is
                    // below 8. For example, differenceFertile 3 puts the left end 5 days before
                    // currentFertileEnd, so the previous cycle's dates are computed one cycle
                    // back.
                    formerFertileEnd = DateUtils.addDays(currentFertileEnd, 0 - cycle);
                    formerFertileStart = DateUtils.addDays(currentFertileStart, 0 - cycle);
                    formerPeriodStart = DateUtils.addDays(currentPeriodStart, 0 - cycle);
                    formerPeriodEnd = DateUtils.addDays(currentPeriodEnd, 0 - cycle);
                    formerNextFertileStart = DateUtils.addDays(currentNextFertileStart, 0 - cycle);
                }

                // Mirrors the check above: when the next window starts within 7 days, the bar's
                // right end reaches the following cycle.
                differenceFertile = DateUtils.daysBetween(today, currentNextFertileStart) + 1;

                //The latter
                if (differenceFertile < 9) {
                    // The later-cycle dates are the current ones shifted one cycle forward; with
                    // cycle 28, the later period starts at S + 28.
                    endFertileEnd = DateUtils.addDays(currentFertileEnd, cycle);
                    endFertileStart = DateUtils.addDays(currentFertileStart, cycle);
                    endPeriodStart = DateUtils.addDays(currentPeriodStart, cycle);
                    endPeriodEnd = DateUtils.addDays(currentPeriodEnd, cycle);
                    endNextFertileStart = DateUtils.addDays(currentNextFertileStart, cycle);
                }
                boolean isToday;
                // The fifteen bars cover today - 7 through today + 7, so index 7 is today.
                for (int i = 0; i < 15; i++) {

                    isToday = (i == 7);
                    String currentDate = isToday ? today : (DateUtils.addDays(today, (i - 7)));

                    //Start date
                    if (i == 0) {
                        // The date text is split on '-' and its second and third parts are shown
                        // as month/day, so this expects year-month-day order. Indexes 0 and 14
                        // label the two ends of the strip.
                        String[] dateSplits = currentDate.split("-");
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(dateSplits[1]).append("/").append(dateSplits[2]);
                        binding.startDateText.setText(buffer.toString());
                    }
                    // End date
                    else if (i == 14) {
                        String[] dateSplits = currentDate.split("-");
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(dateSplits[1]).append("/").append(dateSplits[2]);
                        binding.endDateText.setText(buffer.toString());
                    }
                    // A new CycleInput is filled for each bar with the same earlier, current and
                    // later cycle dates; only today changes, and it is set to this bar's date.
                    CycleCalendarHelper.CycleInput part3SimpleDataView4ViewData = new CycleCalendarHelper.CycleInput();
                    part3SimpleDataView4ViewData.earlierFertileEnd = formerFertileEnd;
                    part3SimpleDataView4ViewData.earlierFertileStart = formerFertileStart;
                    part3SimpleDataView4ViewData.earlierPeriodStart = formerPeriodStart;
                    part3SimpleDataView4ViewData.earlierPeriodEnd = formerPeriodEnd;
                    part3SimpleDataView4ViewData.earlierNextFertileStart = formerNextFertileStart;

                    part3SimpleDataView4ViewData.currentFertileEnd = currentFertileEnd;
                    part3SimpleDataView4ViewData.currentFertileStart = currentFertileStart;
                    part3SimpleDataView4ViewData.currentPeriodStart = currentPeriodStart;
                    part3SimpleDataView4ViewData.currentPeriodEnd = currentPeriodEnd;
                    part3SimpleDataView4ViewData.currentNextFertileStart = currentNextFertileStart;

                    part3SimpleDataView4ViewData.laterFertileEnd = endFertileEnd;
                    part3SimpleDataView4ViewData.laterFertileStart = endFertileStart;
                    part3SimpleDataView4ViewData.laterPeriodStart = endPeriodStart;
                    part3SimpleDataView4ViewData.laterPeriodEnd = endPeriodEnd;
                    part3SimpleDataView4ViewData.laterNextFertileStart = endNextFertileStart;

                    part3SimpleDataView4ViewData.today = currentDate;

                    // The status picks the bar style for cases 1, 2 and 3. Any other value leaves
                    // the new view without a background, but the view is still added to the strip.
                    int year_status = CycleCalendarHelper.computeStatus(part3SimpleDataView4ViewData);

                    View view = new View(itemView.getContext());
                    switch (year_status) {
                        case 2: // normal day
                            if (isToday) {
                                view.setBackgroundResource(R.drawable.shape_femalehealth_normal_today);
                            } else {
                                view.setBackgroundResource(R.drawable.shape_femalehealth_normal_notoday);
                                view.setAlpha(0.2f);
                            }
                            break;
                        case 3: // menstrual day
                            view.setBackgroundResource(R.drawable.shape_home_menstrual);
                            if (isToday) {
                                // Today is drawn at full opacity and every other day at 0.2, so
                                // the neighbouring phase colours appear faded.
                                view.setAlpha(1f);
                            } else {
                                view.setAlpha(0.2f);
                            }
                            break;
                        case 1: // fertile day
                            view.setBackgroundResource(R.drawable.shape_home_fertile);
                            if (isToday) {
                                view.setAlpha(1f);
                            } else {
                                view.setAlpha(0.2f);
                            }
                            break;
                    }

                    // Bars are itemWidth wide and fill the strip's height. Every bar after the
                    // first gets a left margin of one unit, cut to whole pixels, which forms the
                    // 14 gaps.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (i != 0) {
                        params.leftMargin = (int) minWidth;
                    }
                    binding.femaleHealthLayout.addView(view, params);
                }
            } else {
                // The placeholder state for zero or negative lengths: no date labels, a day count
                // of "0" with the day unit, and 15 dim normal-day bars of the same geometry.
                binding.femaleHealthLayout.removeAllViews();
                binding.startDateText.setText("");
                binding.endDateText.setText("");
                if (binding.ordinal1Text.getVisibility() != View.GONE) {
                    binding.ordinal1Text.setVisibility(View.GONE);
                }
                binding.daysText.setText("0");
                if (binding.daysText.getVisibility() != View.VISIBLE) {
                    binding.daysText.setVisibility(View.VISIBLE);
                }
                binding.ordinal2Text.setText(context.getResources().getString(R.string.days_unit));
                if (binding.ordinal2Text.getVisibility() != View.VISIBLE) {
                    binding.ordinal2Text.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i < 15; i++) {
                    View view = new View(itemView.getContext());
                    view.setBackgroundResource(R.drawable.shape_femalehealth_normal_notoday);
                    view.setAlpha(0.2f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (i != 0) {
                        params.leftMargin = (int) minWidth;
                    }
                    binding.femaleHealthLayout.addView(view, params);
                }
            }
        }
    }

}
