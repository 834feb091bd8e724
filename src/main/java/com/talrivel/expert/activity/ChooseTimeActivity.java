/*
 * Shows the day of month for each day of the current Monday-to-Sunday week in seven text views and
 * marks today's. initData fills slot i with getOneDayOfWeek(i), then takes the day part of today's
 * yyyy-MM-dd date and hands it to makeJudge. makeJudge recomputes the slots, finds the one equal
 * to today, tints it blue on the yuan drawable and greys the others. Every value is a two-digit,
 * zero-padded day string, so slots are matched on the day alone, without month or year.
 */
package com.talrivel.expert.activity;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChooseTimeActivity extends BaseActivity {
    /**
     * date1 to date7 are the week's slots from Monday to Sunday, in the order initData fills them.
     */
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.date2)
    TextView date2;
    @BindView(R.id.date3)
    TextView date3;
    @BindView(R.id.date4)
    TextView date4;
    @BindView(R.id.date5)
    TextView date5;
    @BindView(R.id.date6)
    TextView date6;
    @BindView(R.id.date7)
    TextView date7;

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_choose_time;
    }

    @Override
    protected void initData() {
        date1.setText(getOneDayOfWeek(1));
        date2.setText(getOneDayOfWeek(2));
        date3.setText(getOneDayOfWeek(3));
        date4.setText(getOneDayOfWeek(4));
        date5.setText(getOneDayOfWeek(5));
        date6.setText(getOneDayOfWeek(6));
        date7.setText(getOneDayOfWeek(7));
        // Uses the same yyyy-MM-dd pattern as getOneDayOfWeek, so the day part is zero-padded (for
        // example "05") and compares by equals with the slot strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

        makeJudge(today.split("-")[2]);
    }

    /**
     * Returns the two-digit day of month of the i-th day of the week that contains today, where 1
     * is Monday and 7 is Sunday. Each call works on a fresh Calendar.
     */
    private String getOneDayOfWeek(int i) {
        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7. This remaps it to Monday 1 through Sunday
        // 7, so Sunday ends the week rather than starting it.
        if(dayOfWeek==1){
            dayOfWeek = 7;
        }else{
            dayOfWeek-=1;
        }
        // Prints the remapped Monday-based index of today to standard output.
        System.out.println("当天为本周第"+dayOfWeek+"天");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Steps back to Monday and then forward i-1 days. For Wednesday the 10th, dayOfWeek is 3,
        // so i = 1 gives 10 + 1 - 3 = 8. A default lenient Calendar rolls values below 1 or past
        // the month's end into the neighbouring month. For example, Wednesday the 1st with i = 1
        // sets day -1, which is the second-to-last day of the previous month.
        c.set(Calendar.DAY_OF_MONTH, date+i-dayOfWeek);
        String weekdayDate = sdf.format(c.getTime());
        // Keeps only the day field and drops month and year.
        return weekdayDate.split("-")[2];
    }

    /**
     * Scans the slots from Monday to Sunday and highlights the first whose day string equals date.
     * If none equals it, no view is changed. Each branch test recomputes that slot's day with a
     * new Calendar call.
     */
    private void makeJudge(String date) {
        if(getOneDayOfWeek(1).equals(date)){
            // The matched slot gets blue text on the yuan drawable. Every other slot turns grey
            // and has its background cleared, so an earlier highlight never lingers.
            date1.setTextColor(Color.parseColor("#1c95f0"));
            date2.setTextColor(Color.GRAY);
            date3.setTextColor(Color.GRAY);
            date4.setTextColor(Color.GRAY);
            date5.setTextColor(Color.GRAY);
            date6.setTextColor(Color.GRAY);
            date7.setTextColor(Color.GRAY);

            date1.setBackgroundResource( R.drawable.yuan);
            date2.setBackground(null);
            date3.setBackground(null);
            date4.setBackground(null);
            date5.setBackground(null);
            date6.setBackground(null);
            date7.setBackground(null);
        }
        else if(getOneDayOfWeek(2).equals(date)){
            date2.setTextColor(Color.parseColor("#1c95f0"));
            date1.setTextColor(Color.GRAY);
            date3.setTextColor(Color.GRAY);
            date4.setTextColor(Color.GRAY);
            date5.setTextColor(Color.GRAY);
            date6.setTextColor(Color.GRAY);
            date7.setTextColor(Color.GRAY);

            date2.setBackgroundResource( R.drawable.yuan);
            date1.setBackground(null);
            date3.setBackground(null);
            date4.setBackground(null);
            date5.setBackground(null);
            date6.setBackground(null);
            date7.setBackground(null);
        }
        else if(getOneDayOfWeek(3).equals(date)){
            date3.setTextColor(Color.parseColor("#1c95f0"));
            date2.setTextColor(Color.GRAY);
            date1.setTextColor(Color.GRAY);
            date4.setTextColor(Color.GRAY);
            date5.setTextColor(Color.GRAY);
            date6.setTextColor(Color.GRAY);
            date7.setTextColor(Color.GRAY);

            date3.setBackgroundResource( R.drawable.yuan);
            date2.setBackground(null);
            date1.setBackground(null);
            date4.setBackground(null);
            date5.setBackground(null);
            date6.setBackground(null);
            date7.setBackground(null);
        }
        else if(getOneDayOfWeek(4).equals(date)){
            date4.setTextColor(Color.parseColor("#1c95f0"));
            date2.setTextColor(Color.GRAY);
            date3.setTextColor(Color.GRAY);
            date1.setTextColor(Color.GRAY);
            date5.setTextColor(Color.GRAY);
            date6.setTextColor(Color.GRAY);
            date7.setTextColor(Color.GRAY);

            date4.setBackgroundResource( R.drawable.yuan);
            date2.setBackground(null);
            date3.setBackground(null);
            date1.setBackground(null);
            date5.setBackground(null);
            date6.setBackground(null);
            date7.setBackground(null);
        }
        else if(getOneDayOfWeek(5).equals(date)){
            date5.setTextColor(Color.parseColor("#1c95f0"));
            date2.setTextColor(Color.GRAY);
            date3.setTextColor(Color.GRAY);
            date4.setTextColor(Color.GRAY);
            date1.setTextColor(Color.GRAY);
            date6.setTextColor(Color.GRAY);
            date7.setTextColor(Color.GRAY);

            date5.setBackgroundResource( R.drawable.yuan);
            date2.setBackground(null);
            date3.setBackground(null);
            date4.setBackground(null);
            date1.setBackground(null);
            date6.setBackground(null);
            date7.setBackground(null);
        }
        else if(getOneDayOfWeek(6).equals(date)){
            date6.setTextColor(Color.parseColor("#1c95f0"));
            date2.setTextColor(Color.GRAY);
            date3.setTextColor(Color.GRAY);
            date4.setTextColor(Color.GRAY);
            date5.setTextColor(Color.GRAY);
            date1.setTextColor(Color.GRAY);
            date7.setTextColor(Color.GRAY);

            date6.setBackgroundResource( R.drawable.yuan);
            date2.setBackground(null);
            date3.setBackground(null);
            date4.setBackground(null);
            date5.setBackground(null);
            date1.setBackground(null);
            date7.setBackground(null);
        }
        else if(getOneDayOfWeek(7).equals(date)){
            date7.setTextColor(Color.parseColor("#1c95f0"));
            date2.setTextColor(Color.GRAY);
            date3.setTextColor(Color.GRAY);
            date4.setTextColor(Color.GRAY);
            date5.setTextColor(Color.GRAY);
            date6.setTextColor(Color.GRAY);
            date1.setTextColor(Color.GRAY);

            date7.setBackgroundResource( R.drawable.yuan);
            date2.setBackground(null);
            date3.setBackground(null);
            date4.setBackground(null);
            date5.setBackground(null);
            date6.setBackground(null);
            date1.setBackground(null);
        }

    }
}
