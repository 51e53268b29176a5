/*
 * Shows the hearing aids' average daily wearing time and the date its statistics were last reset.
 * onCreateView renders placeholders, because both values stay null until a read completes. onStart
 * asks the monitoring service for wearing time keyed by device id. Its callback averages the
 * per-device values, picks a reset date, stores both in the fields and redraws the two text views.
 * onStop cancels pending wearing-time reads.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvemex.distancesupport.common.dto.MonitoringWearingTime;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.monitoring.Monitoring;
import com.galvemex.distancesupport.ui.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@SuppressWarnings({"CanBeFinal", "unused", "FieldCanBeLocal", "RedundantSuppression"})
public class HearingAidStatisticsFragment extends Fragment {
    private static final String TAG = HearingAidStatisticsFragment.class.getSimpleName();

    private static final int HOURS_PER_DAY = 24;
    // 86,400 seconds.
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;

    private TextView tvBody;
    private TextView tvFootnote;

    // ----------------------------------------------------------------------------------------- //
    // Model properties
    // ----------------------------------------------------------------------------------------- //

    private Double averageWearingTime = null;
    private Date lastResetDate = null;

    // ----------------------------------------------------------------------------------------- //
    // Android Fragment Lifecycle
    // ----------------------------------------------------------------------------------------- //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hearing_aid_statistics, container, false);
        tvBody = rootView.findViewById(R.id.statistics_wearingtime_body_text_view);
        tvFootnote = rootView.findViewById(R.id.statistics_wearingtime_footnote_text_view);

        // The fields are still null on first creation, so this shows the "_._" and "__.__.____"
        // placeholders.
        updateUI();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Factory.instance.getMonitoring().readWearingTime(wearingTime -> {

            // An empty map keeps the placeholders. It also keeps getAverageWearingTime from
            // dividing by a size of zero.
            if (wearingTime.isEmpty()) {
                Log.e(TAG, "Failed to read wearing time");
                return;
            }

            Date now = new Date();
            averageWearingTime = getAverageWearingTime(wearingTime, now);
            lastResetDate = getLastResetDate(wearingTime);
            updateUI();
        });
    }

    @Override
    public void onStop() {
        // Cancels any wearing-time read still pending when the fragment stops.
        Factory.instance.getMonitoring().cancelRequestsOfType(Monitoring.RequestType.READ_WEARING_TIME);
        super.onStop();
    }

    // ----------------------------------------------------------------------------------------- //
    // Spannable
    // ----------------------------------------------------------------------------------------- //

    private Spannable getSpannable(String averageText, String averageUnit) {
        String text = averageText + averageUnit;
        Spannable spannable = new SpannableString(text);
        // The number keeps full size and the unit is drawn at 30%; with "8.5" the first span
        // covers characters 0 to 3 and the unit starts at 3.
        spannable.setSpan(new RelativeSizeSpan(1.0f), 0, averageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.3f), averageText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // ----------------------------------------------------------------------------------------- //
    // Calculation
    // ----------------------------------------------------------------------------------------- //

    @Nullable
    private Date getLastResetDate(@NonNull Map<String, MonitoringWearingTime> wearingTimePerDeviceId) {
        Date lastResetDate = null; // neutral = null

        // Just take any last reset date since they should all be equal
        for (MonitoringWearingTime wearingTime : wearingTimePerDeviceId.values()) {
            // Each loop pass overwrites the value, so the result is the date of the last entry in
            // the map's iteration order, or null if that device reports none.
            lastResetDate = wearingTime.getLastResetDate();
        }

        return lastResetDate;
    }

    private double getAverageWearingTime(@NonNull Map<String, MonitoringWearingTime> wearingTimePerDeviceId, @NonNull Date currentDate) {
        double totalAverageWearingTime = 0.0;

        for (Map.Entry<String, MonitoringWearingTime> entry : wearingTimePerDeviceId.entrySet()) {
            String deviceId = entry.getKey();
            MonitoringWearingTime wearingTime = entry.getValue();
            double averageWearingTimePerDevice = getAverageWearingTimeForDevice(wearingTime, currentDate);
            Log.d(TAG, "Average wearing time for " + deviceId + " is " + averageWearingTimePerDevice + " h/day");
            totalAverageWearingTime += averageWearingTimePerDevice;
        }

        // A plain mean of the devices' hours per day; a device without a usable reset date adds 0
        // and still counts in the divisor.
        return totalAverageWearingTime / wearingTimePerDeviceId.size();
    }

    private double getAverageWearingTimeForDevice(@NonNull MonitoringWearingTime wearingTime, @NonNull Date currentDate) {
        double averageWearingTimePerDevice = 0.0; // neutral = 0

        Date lastResetDate = wearingTime.getLastResetDate();

        // Skipped when there is no reset date, or when the reset date lies after now, leaving 0.
        if (lastResetDate != null && !currentDate.before(lastResetDate)) {
            // Milliseconds are divided as a long, so part seconds are dropped before the value
            // becomes a double.
            double secondsSinceLastReset = (currentDate.getTime() - lastResetDate.getTime()) / 1000L;
            // Worn time is capped at elapsed time and divided by elapsed time plus one day.
            // Example: worn 43,200 s over 172,800 s elapsed gives 43,200 / 259,200 ≈ 0.167. Right
            // after a reset, with 0 s elapsed, the result is 0.
            averageWearingTimePerDevice = Math.min(wearingTime.getSecondsSinceLastReset(), secondsSinceLastReset) / (secondsSinceLastReset + (double) SECONDS_PER_DAY);
            // The fraction is capped at 1, so one device reports at most 24 h/day.
            averageWearingTimePerDevice = Math.min(1, averageWearingTimePerDevice);
            // Example: 0.167 × 24 gives 4.0 hours per day.
            averageWearingTimePerDevice *= HOURS_PER_DAY;
        }

        return averageWearingTimePerDevice;
    }

    // ----------------------------------------------------------------------------------------- //
    // UI update
    // ----------------------------------------------------------------------------------------- //

    private void updateUI() {
        updateAverageWearingTime();
        updateLastResetDate();
    }

    private void updateAverageWearingTime() {
        String valueText = "_._"; // No value
        if (averageWearingTime != null) {
            // One decimal, formatted with the default locale, so the decimal separator follows the
            // device language.
            valueText = String.format("%.1f", averageWearingTime);
        }

        String unitText = getString(R.string.ha_my_statistics_wearingtime_unit);
        tvBody.setText(getSpannable(valueText, unitText));
    }

    private void updateLastResetDate() {
        String lastResetDateText = "__.__.____"; // No date
        if (lastResetDate != null) {
            // Day-month-year with dashes.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            lastResetDateText = dateFormat.format(lastResetDate);
        }

        tvFootnote.setText(getString(R.string.ha_my_statistics_footer) + " (" + lastResetDateText + ")");
    }
}
