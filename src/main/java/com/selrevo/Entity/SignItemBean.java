/*
 * Plain mutable holder for one day's sign-in entry: an integer state code, the number of points
 * given, the last sign-in time as text, the label shown for the day and whether the entry is
 * today. All fields can be read and changed through matching getters and setters.
 */
package com.selrevo.Entity;

public class SignItemBean {
    /*
    * 签到状态
    * */
   int state;
    /*
    * 赠送积分
    * */
   int giveIntegralNum;
    /*
    * 上次签到时间
    * */
   String lastSignTime;
    /*
     * 显示的日期文字
     * */
   String dayText;
    /*
    * 是否是今天
    * */
    boolean isToday;

    /**
     * The parameter order differs from the field order: dayText comes second, before
     * giveIntegralNum and lastSignTime.
     */
    public SignItemBean(int state, String dayText, int giveIntegralNum, String lastSignTime, boolean isToday) {
        this.state = state;
        this.giveIntegralNum = giveIntegralNum;
        this.lastSignTime = lastSignTime;
        this.dayText = dayText;
        this.isToday = isToday;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGiveIntegralNum() {
        return giveIntegralNum;
    }

    public void setGiveIntegralNum(int giveIntegralNum) {
        this.giveIntegralNum = giveIntegralNum;
    }

    public String getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(String lastSignTime) {
        this.lastSignTime = lastSignTime;
    }
}
