/*
 * Reports a force close to Firebase Performance as one custom trace. A single shared instance from
 * getInstance keeps the name last passed to setActivityName. recordForceClose starts a trace and
 * adds the endpoint and cause from the pair, the user id when present, and that activity name as
 * attributes. It then stops the trace right away.
 */
package kudo.mobile.app.fpm

import com.google.firebase.perf.FirebasePerformance
import kudo.mobile.app.common.activity.StringPair

/**
 * how to use:
 *              ForceCloseTracer.getInstance().recordForceClose(pair, mUserID);
 */
class ForceCloseTracer {

    private val forceClosedTraceName = ("force_closed_trace")
    private val causeEndpointKey = "cause_endpoint"
    private val userIdKey = "user_id"
    private val lastActivityKey = "last_activity"
    private val causeKey = "cause"

    private val firebasePerformance = FirebasePerformance.getInstance()

    /**
     * Set only by setActivityName, so that call must come before recordForceClose for the trace to
     * name a real activity.
     */
    private var activityName: String = ""

    fun setActivityName(activityName: String) {
        this.activityName = activityName
    }

    fun recordForceClose(pair: StringPair?, userId: String?) {
        val trace = firebasePerformance.newTrace(forceClosedTraceName)
        trace.start()

        trace.putAttribute(causeEndpointKey, pair?.first ?: "")

        // A null userId leaves user_id off the trace. A null pair still writes both of its
        // attributes with the empty fallback.
        if (userId != null) {
            trace.putAttribute(userIdKey, userId)
        }
        trace.putAttribute(causeKey, pair?.second ?: "")
        trace.putAttribute(lastActivityKey, activityName)

        trace.stop()
    }

    companion object {
        /**
         * Created once with the companion, so every getInstance caller shares one activity name.
         */
        private val INSTANCE = ForceCloseTracer()

        @JvmStatic
        fun getInstance(): ForceCloseTracer {
            return ForceCloseTracer.INSTANCE
        }
    }
}
