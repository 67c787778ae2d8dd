/*
 * Holds the criteria of a train schedule search: station codes, passenger counts, class, dates,
 * city and station names and whether the trip is one way. Everything but the flag is a String, and
 * the fields are package-private so the Parcelable wrapper in the same package reads and writes
 * them directly. equals and hashCode compare all twelve fields by value, so two filters built from
 * the same inputs count as equal.
 */
package kudo.mobile.app.train.entity;

import org.parceler.Parcel;

@Parcel
public class ScheduleFilter {
    /**
     * mDepart through mReturnDate match, by name, the form fields of
     * TrainApi.searchTrainSchedules; mAdult and mInfant are counts kept as strings.
     */
    String mDepart;
    String mArrival;
    String mAdult;
    String mInfant;
    String mTrainClass;
    String mDateFrom;
    String mReturnDate;
    /**
     * The city and station names have no counterpart among those form fields.
     */
    String mCityFrom;
    String mCityTo;
    String mStationNameFrom;
    String mStationNameTo;
    /**
     * Defaults to false until setOneWay(true) is called.
     */
    boolean mIsOneWay;

    public String getDepart() {
        return mDepart;
    }

    public void setDepart(final String mDepart) {
        this.mDepart = mDepart;
    }

    public String getArrival() {
        return mArrival;
    }

    public void setArrival(final String mArrival) {
        this.mArrival = mArrival;
    }

    public String getAdult() {
        return mAdult;
    }

    public void setAdult(final String mAdult) {
        this.mAdult = mAdult;
    }

    public String getInfant() {
        return mInfant;
    }

    public void setInfant(final String mInfant) {
        this.mInfant = mInfant;
    }

    public String getTrainClass() {
        return mTrainClass;
    }

    public void setTrainClass(final String mTrainClass) {
        this.mTrainClass = mTrainClass;
    }

    public String getDateFrom() {
        return mDateFrom;
    }

    public void setDateFrom(final String mDateFrom) {
        this.mDateFrom = mDateFrom;
    }

    public String getReturnDate() {
        return mReturnDate;
    }

    public void setReturnDate(final String mReturnDate) {
        this.mReturnDate = mReturnDate;
    }

    public String getCityFrom() {
        return mCityFrom;
    }

    public void setCityFrom(final String mCityFrom) {
        this.mCityFrom = mCityFrom;
    }

    public String getCityTo() {
        return mCityTo;
    }

    public void setCityTo(final String mCityTo) {
        this.mCityTo = mCityTo;
    }

    public boolean isOneWay() {
        return mIsOneWay;
    }

    public void setOneWay(final boolean mIsOneWay) {
        this.mIsOneWay = mIsOneWay;
    }

    public String getStationNameFrom() {
        return mStationNameFrom;
    }

    public void setStationNameFrom(final String mStationNameFrom) {
        this.mStationNameFrom = mStationNameFrom;
    }

    public String getStationNameTo() {
        return mStationNameTo;
    }

    public void setStationNameTo(final String mStationNameTo) {
        this.mStationNameTo = mStationNameTo;
    }

    /**
     * Checks identity, then exact class, so an instance of a subclass is never equal to a
     * ScheduleFilter.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ScheduleFilter that = (ScheduleFilter) o;

        if (mIsOneWay != that.mIsOneWay) {
            return false;
        }
        // Each field comparison is null-safe: two nulls match, a null and a non-null do not.
        if (mDepart != null ? !mDepart.equals(that.mDepart) : that.mDepart != null) {
            return false;
        }
        if (mArrival != null ? !mArrival.equals(that.mArrival) : that.mArrival != null) {
            return false;
        }
        if (mAdult != null ? !mAdult.equals(that.mAdult) : that.mAdult != null) {
            return false;
        }
        if (mInfant != null ? !mInfant.equals(that.mInfant) : that.mInfant != null) {
            return false;
        }
        if (mTrainClass != null ? !mTrainClass.equals(that.mTrainClass) : that.mTrainClass != null) {
            return false;
        }
        if (mDateFrom != null ? !mDateFrom.equals(that.mDateFrom) : that.mDateFrom != null) {
            return false;
        }
        if (mReturnDate != null ? !mReturnDate.equals(that.mReturnDate) : that.mReturnDate != null) {
            return false;
        }
        if (mCityFrom != null ? !mCityFrom.equals(that.mCityFrom) : that.mCityFrom != null) {
            return false;
        }
        if (mCityTo != null ? !mCityTo.equals(that.mCityTo) : that.mCityTo != null) {
            return false;
        }
        if (mStationNameFrom != null ? !mStationNameFrom.equals(that.mStationNameFrom)
                                     : that.mStationNameFrom != null) {
            return false;
        }
        // The last field's result is returned directly instead of through another if.
        return mStationNameTo != null ? mStationNameTo.equals(that.mStationNameTo) : that.mStationNameTo == null;
    }

    /**
     * Folds the same twelve fields as equals, in declaration order, with the usual multiply-by-31
     * step, so equal filters share a hash. Nulls count as 0 and the flag as 1 or 0: with every
     * string null and mIsOneWay true, result stays 0 through eleven steps and ends at 31 * 0 + 1 =
     * 1.
     */
    @Override
    public int hashCode() {
        int result = mDepart != null ? mDepart.hashCode() : 0;
        result = 31 * result + (mArrival != null ? mArrival.hashCode() : 0);
        result = 31 * result + (mAdult != null ? mAdult.hashCode() : 0);
        result = 31 * result + (mInfant != null ? mInfant.hashCode() : 0);
        result = 31 * result + (mTrainClass != null ? mTrainClass.hashCode() : 0);
        result = 31 * result + (mDateFrom != null ? mDateFrom.hashCode() : 0);
        result = 31 * result + (mReturnDate != null ? mReturnDate.hashCode() : 0);
        result = 31 * result + (mCityFrom != null ? mCityFrom.hashCode() : 0);
        result = 31 * result + (mCityTo != null ? mCityTo.hashCode() : 0);
        result = 31 * result + (mStationNameFrom != null ? mStationNameFrom.hashCode() : 0);
        result = 31 * result + (mStationNameTo != null ? mStationNameTo.hashCode() : 0);
        result = 31 * result + (mIsOneWay ? 1 : 0);
        return result;
    }
}
