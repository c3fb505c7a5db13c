/*
 * Lets the user pick a year and a week within that year using two NumberPickers, and shows the
 * first-to-last-day date span of the chosen week. setupPickers builds the pickers, either at
 * construction or later through setRange, which first narrows the year and week bounds.
 * setupPickers fills the year range, restores a saved year and week from startDate, and calls
 * updateWeeks. updateWeeks rebuilds the week list and date labels each time the year changes. The
 * confirm button goes straight to the caller's listener, which can read the result through
 * getCurrentYear and getCurrentWeek.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DatePickerPopup extends BasePopWin implements View.OnClickListener {
    public String startDate;
    public String limitDate;
    public String initialDate;
    /**
     * Year and week parsed from startDate; a savedWeek of 0 makes getDefaultWeek use the current
     * week.
     */
    public int savedYear = 0;
    public int savedWeek = 0;
    /** "Start" when the pick is for the start of a range, else for its end. */
    public String pickMode;
    private NumberPicker yearPicker, weekPicker;
    private TextView dateText, dateDesText;
    private Button sureButton, cancelButton;
    private LinearLayout areaLayout;
    private View.OnClickListener confirmListener;
    private int currentWeek;
    private String currentYear;
    private boolean initOnCreate;


    /**
     * Bounds for the pickers: maxYear starts as the current year and minYear as 1974. maxWeek
     * applies only within maxYear and minWeek only within minYear, and a maxWeek of 0 means no
     * cap.
     */
    private int maxYear;
    private int maxWeek;
    private int minYear = 1974, minWeek = 1;


    public DatePickerPopup(Context context,
                           View.OnClickListener confirmListener,
                           String startDate,
                           boolean isLandspace) {
        this(context, confirmListener, startDate, isLandspace, true);
    }


    /**
     * With initOnCreate false, the pickers and both buttons stay unbound until setRange runs
     * setupPickers.
     */
    public DatePickerPopup(Context context,
                           View.OnClickListener confirmListener,
                           String startDate,
                           boolean isLandspace, boolean initOnCreate) {
        super(context, isLandspace);
        this.confirmListener = confirmListener;
        this.startDate = startDate;
        this.initOnCreate = initOnCreate;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        initView(getContentView());

    }


    @Override
    View createContentView() {
        if (isLandscape) {
            return inflateView(R.layout.win_datepicker_land);
        } else {
            return inflateView(R.layout.win_datepicker);
        }
    }

    private void initView(View requetLv) {
        bindViews(requetLv);
        init();
    }

    private void init() {
    }


    // Both arguments are "year-week"; the first is the upper limit, the second the lower one
    public void setRange(String max, String min) {
        // Both arguments must be non-null. A non-blank value needs a '-' and two integer parts, or
        // the split indexing or parseInt throws. A blank value keeps the current bound.
        if (!TextUtils.isEmpty(max.trim())) {
            String[] maxDate = max.split("-");
            maxYear = Integer.parseInt(maxDate[0]);
            maxWeek = Integer.parseInt(maxDate[1]);
        }
        if (!TextUtils.isEmpty(min.trim())) {
            String[] minDate = min.split("-");
            minYear = Integer.parseInt(minDate[0]);
            minWeek = Integer.parseInt(minDate[1]);
        }

        setupPickers();
    }


    private void bindViews(View view) {
        maxYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = (NumberPicker) view.findViewById(R.id.year_np);
        weekPicker = (NumberPicker) view.findViewById(R.id.week_np);
        dateText = (TextView) view.findViewById(R.id.date_txtv);
        areaLayout = (LinearLayout) view.findViewById(R.id.win_area_ll);
        dateDesText = (TextView) view.findViewById(R.id.date_des_txtv);

        sureButton = (Button) view.findViewById(R.id.sure_date);
        cancelButton = (Button) view.findViewById(R.id.cancel_date);

        // On API 21 and later, the area gets a rectangular outline at half alpha, which shapes its
        // elevation shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            areaLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.5f);
                }
            });
        }

        if (initOnCreate) {
            setupPickers();
        }
    }

    private void setupPickers() {


        List<String> yearList = new LinkedList<>();
        for (int i = minYear; i <= maxYear; i++) {
            yearList.add("" + i);
        }

        // The picker values are the years themselves, so the displayed labels line up from
        // minYear; for 2015 to 2024, the ten labels map to the values 2015 through 2024.
        yearPicker.setMaxValue(maxYear);
        yearPicker.setMinValue(minYear);
        // startDate is read as year-week. A value with no second part, or with non-numeric parts,
        // leaves the saved year and week unchanged.
        if (!TextUtils.isEmpty(startDate)) {
            String[] date = startDate.split("-");
            if (date.length > 1) {
                try {
                    savedYear = Integer.parseInt(date[0]);
                    savedWeek = Integer.parseInt(date[1]);
                } catch (Exception ex) {

                }

            }
        }
        yearPicker.setValue(savedYear);
        yearPicker.setDisplayedValues(yearList.toArray(new String[yearList.size()]));
        yearPicker.setWrapSelectorWheel(false);

        weekPicker.setWrapSelectorWheel(false);
        weekPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        currentYear = "" + yearPicker.getValue();

        final int[] scrollState = {0};

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(confirmListener);

        tintDivider(yearPicker);

        tintDivider(weekPicker);


        // The one-element array lets the lambda store the latest scroll state.
        yearPicker.setOnScrollListener((view, scrollState1) -> scrollState[0] = scrollState1);
        // Changing the year rebuilds the week list and selects its first week.
        yearPicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            currentYear = "" + numberPicker.getValue();
            updateWeeks(currentYear, 0);

        });

        updateWeeks(currentYear, 1);
    }

    /**
     * Returns savedWeek, or, when savedWeek is 0, the current Calendar week of year minus one.
     */
    int getDefaultWeek() {
        if (savedWeek == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            return calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        } else {
            return savedWeek;
        }
    }

    // Fills the week picker for the given year; mode 1 selects the default week, otherwise the first one
    private void updateWeeks(String yearValue, int mode) {

        // Detaches the old week listener before the range and labels change, so it cannot read the
        // previous dateList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            weekPicker.setOnValueChangedListener(null);
            weekPicker.stopNestedScroll();
        }

        int year = Integer.parseInt(yearValue);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");

        String currentDate = simpleDateFormat.format(calendar.getTime());
        // Weeks start on Monday and need all seven days inside the year, so Calendar's week 1
        // begins on the first Monday. December 31 then gives the number of the week that contains
        // it.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(year, Calendar.DECEMBER, 31);

        int maxWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int sWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int startWeek = 1;

        if (year == minYear) {
            startWeek = minWeek;
        }
        List<String> dateList = new LinkedList<>();
        List<String> weeksList = new LinkedList<>();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        int dw = 2;
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // A year not starting on Monday gets an extra partial first week
        if (firstDayOfWeek != Calendar.MONDAY) {
            // dw - 1 is the length of the partial week. A year starting on Tuesday (3) gets dw =
            // 7, so January 1 to 6 form week 1 and the first Monday is January 7. A Sunday start
            // gives dw = 2, which is a one-day week.
            dw = firstDayOfWeek == Calendar.SUNDAY ? 2 : 9 - firstDayOfWeek + 1;
            maxWeek = maxWeek + 1;
        }


        int maxW = maxWeek;
        if (year == maxYear) {
            if (this.maxWeek > 0)
                maxW = this.maxWeek;
        }

        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Moves from January 1 to the first day of startWeek. With a Tuesday start and startWeek
        // 3, this adds 6 + 7 = 13 days and reaches January 14.
        if (startWeek > 1) {
            calendar.add(Calendar.DAY_OF_YEAR, firstDayOfWeek != Calendar.MONDAY
                    ? dw - 1 + 7 * (startWeek - 2) : 7 * (startWeek - 1));
        }
        // Each week records its first and last day: the calendar advances 0 days, then 6, then 1
        // more to reach the next Monday. The partial first week instead advances dw - 2 days to
        // reach its last day. The week numbered maxWeek ends with 12/31.
        for (int i = startWeek; i <= maxW; i++) {
            StringBuffer dateTips = new StringBuffer();
            for (int j = 0; j < 7; j += 6) {
                if (i == 1 && j == 6 && firstDayOfWeek != Calendar.MONDAY) {
                    calendar.add(Calendar.DAY_OF_YEAR, dw - 2);
                } else {
                    calendar.add(Calendar.DATE, j);
                }

                Date date = calendar.getTime();
                if (i == 1 && j == 0 && firstDayOfWeek != Calendar.MONDAY) {
                    dateTips.append(new SimpleDateFormat("MM/dd").format(date) + " - ");
                } else if (i == maxWeek && j == 6) {
                    dateTips.append("12/31");
                }
                if (j == 0 && (i != 1 || firstDayOfWeek == Calendar.MONDAY)) {
                    dateTips.append(new SimpleDateFormat("MM/dd").format(date) + " - ");
                } else if (j == 6 && i != maxWeek) {
                    dateTips.append(new SimpleDateFormat("MM/dd").format(date));
                }


            }
            calendar.add(Calendar.DATE, 1);

            dateList.add(dateTips + "");
            weeksList.add("" + i);
        }


        // Displayed values are cleared before the new min and max are set, so labels sized for the
        // old range are never applied to the new one.
        weekPicker.setDisplayedValues(null);
        weekPicker.setMinValue(startWeek);
        weekPicker.setMaxValue(maxW);
        if (mode == 1) {
            weekPicker.setValue(getDefaultWeek());
        } else {
            weekPicker.setValue(startWeek);
        }

        weekPicker.setDisplayedValues(weeksList.toArray(new String[weeksList.size()]));

        // The label lists start at startWeek, so the picker value minus startWeek gives the list
        // index.
        dateText.setText(dateList.get(weekPicker.getValue() - startWeek));

        int finalStartWeek = startWeek;

        dateDesText.setText(currentYear + "年" + " 第" + weekPicker.getValue() + "周" + " (" + dateList.get(weekPicker.getValue() - finalStartWeek) + ")");
        currentWeek = weekPicker.getValue();

        weekPicker.setOnValueChangedListener((numberPicker, oldWeek, newWeek) -> {
                    String currentWeek = numberPicker.getValue() + "";
                    dateDesText.setText(currentYear + "年" + " 第" + newWeek + "周" + " (" + dateList.get(newWeek - finalStartWeek) + ")");
                    dateText.setText(dateList.get(newWeek - finalStartWeek));
                    this.currentWeek = newWeek;
                }
        );

    }


    // Recolors the picker's selection divider through reflection
    private void tintDivider(NumberPicker picker) {
        // If no field with that name exists, nothing changes; a failure while setting it is
        // printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.blue_light)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }

    }


    @Override
    public void onClick(View v) {
        if (R.id.cancel_date == v.getId()) {
            dismiss();
        }
    }


    /**
     * The last week chosen in updateWeeks or by its value listener.
     */
    public int getCurrentWeek() {
        return currentWeek;
    }

    /**
     * The chosen year as text, taken from the year picker.
     */
    public String getCurrentYear() {
        return currentYear;
    }
}
