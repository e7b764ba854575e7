/*
 * Mutable holder for one task's rank and head counts of people who finished, are ongoing, have not
 * started, and in total. Each value is a raw Number that stays null until set, and the class does
 * not check that the three status counts add up to totalPeople.
 */
package com.cyvanix.wx.model;

public class TaskSumData {
    private Number rank;
    private Number finishPeople;
    private Number ongoingPeople;
    private Number notStartPeople;
    private  Number totalPeople;

    public Number getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(Number totalPeople) {
        this.totalPeople = totalPeople;
    }

    public Number getRank() {
        return rank;
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }

    public Number getFinishPeople() {
        return finishPeople;
    }

    public void setFinishPeople(Number finishPeople) {
        this.finishPeople = finishPeople;
    }

    public Number getOngoingPeople() {
        return ongoingPeople;
    }

    public void setOngoingPeople(Number ongoingPeople) {
        this.ongoingPeople = ongoingPeople;
    }

    public Number getNotStartPeople() {
        return notStartPeople;
    }

    public void setNotStartPeople(Number notStartPeople) {
        this.notStartPeople = notStartPeople;
    }
}
