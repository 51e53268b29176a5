/*
 * Watches a stream of integer samples for spikes and turns them into a two-state Stable/Unstable
 * signal with hysteresis. Each add pushes a sample into a RollingWindow, and once enough samples
 * exist, checkThresholdState runs either the stable-side or the unstable-side evaluation depending
 * on the current state. Repeated unstable events raise a counter capped at five, and leaving
 * Unstable needs that many passing checks, each spaced by the stabilization interval. Time is read
 * only when samples arrive, so checks run only on later add calls. Listeners registered through
 * addOnStateChange are told of each real state change.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

class MetricMonitor {
	private static ILog __log;

	/**
	 * Static defaults are read only by the single-argument constructor, so changing them affects
	 * only monitors built afterwards.
	 */
	private static int __defaultMinimumSamplesForThresholdDetection;

	public static int getDefaultMinimumSamplesForThresholdDetection() {
		return __defaultMinimumSamplesForThresholdDetection;
	}

	public static void setDefaultMinimumSamplesForThresholdDetection(int value) {
		__defaultMinimumSamplesForThresholdDetection = value;
	}

	private static int __defaultMinimumThreshold;

	public static int getDefaultMinimumThreshold() {
		return __defaultMinimumThreshold;
	}

	public static void setDefaultMinimumThreshold(int value) {
		__defaultMinimumThreshold = value;
	}

	/**
	 * Registered listeners, kept in insertion order; the list may hold the same listener more than
	 * once.
	 */
	private List<IAction1<MetricMonitorStateChangeEventArgs>> __onStateChange = new ArrayList<IAction1<MetricMonitorStateChangeEventArgs>>();
	/**
	 * Dispatch proxy, non-null only while at least one listener has been added; transitionState
	 * skips dispatch when it is null.
	 */
	private IAction1<MetricMonitorStateChangeEventArgs> _onStateChange = null;

	public void addOnStateChange(IAction1<MetricMonitorStateChangeEventArgs> value) {
		if (value != null) {
			// ensure the proxy is created
			if (_onStateChange == null) {
				_onStateChange = new IAction1<MetricMonitorStateChangeEventArgs>() {
					@Override
					public void invoke(MetricMonitorStateChangeEventArgs args) {
						// Iterates over a copy so a listener may add or remove listeners during
						// dispatch without breaking the loop.
						for (IAction1<MetricMonitorStateChangeEventArgs> listener : new ArrayList<IAction1<MetricMonitorStateChangeEventArgs>>(__onStateChange)) {
							listener.invoke(args);
						}
					}
				};
			}

			// set the listener
			try {
				this.__onStateChange.add(value);
			} catch (Exception e) {
				 Log.error("Could not attach event listener.", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void removeOnStateChange(IAction1<MetricMonitorStateChangeEventArgs> value) {
		// attempt to locate a delegate with the same id
		if (value instanceof IActionDelegate1) {
			// A delegate wrapper may differ by reference from the stored one, so the stored entry
			// with the same id is looked up and removed instead.
			IAction1<MetricMonitorStateChangeEventArgs> _value = (IAction1<MetricMonitorStateChangeEventArgs>)Global.findIActionDelegate1WithId(__onStateChange, ((IActionDelegate1)value).getId());
			if (_value != null) {
				value = _value;
			}
		}

		// attempt to remove the listener
		try {
			__onStateChange.remove(value);
		} catch (Exception ex) {
		}

		// if no more listeners, destroy the proxy
		if (__onStateChange.size() == 0) {
			// Dropping the proxy when the list empties lets transitionState skip building event
			// args.
			_onStateChange = null;
		}
	}

	private static int __defaultStabilizationIntervalCheckMilliseconds;

	public static int getDefaultStabilizationIntervalCheckMilliseconds() {
		return __defaultStabilizationIntervalCheckMilliseconds;
	}

	public static void setDefaultStabilizationIntervalCheckMilliseconds(int value) {
		__defaultStabilizationIntervalCheckMilliseconds = value;
	}

	private static float __defaultTrendThreshold;

	public static float getDefaultTrendThreshold() {
		return __defaultTrendThreshold;
	}

	public static void setDefaultTrendThreshold(float value) {
		__defaultTrendThreshold = value;
	}

	private static int __defaultWindowSize;

	public static int getDefaultWindowSize() {
		return __defaultWindowSize;
	}

	public static void setDefaultWindowSize(int value) {
		__defaultWindowSize = value;
	}

	private int _minimumSamplesForThresholdDetection;

	public int getMinimumSamplesForThresholdDetection() {
		return _minimumSamplesForThresholdDetection;
	}

	private void setMinimumSamplesForThresholdDetection(int value) {
		_minimumSamplesForThresholdDetection = value;
	}

	private int _minimumThreshold;

	public int getMinimumThreshold() {
		return _minimumThreshold;
	}

	private void setMinimumThreshold(int value) {
		_minimumThreshold = value;
	}

	private RollingWindow _rollingWindow;

	public RollingWindow getRollingWindow() {
		return _rollingWindow;
	}

	private void setRollingWindow(RollingWindow value) {
		_rollingWindow = value;
	}

	private int _stabilizationCheckIntervalMs;

	public int getStabilizationCheckIntervalMs() {
		return _stabilizationCheckIntervalMs;
	}

	private void setStabilizationCheckIntervalMs(int value) {
		_stabilizationCheckIntervalMs = value;
	}

	private MetricMonitorState _state;

	public MetricMonitorState getState() {
		return _state;
	}

	private void setState(MetricMonitorState value) {
		_state = value;
	}

	private float _trendThreshold;

	public float getTrendThreshold() {
		return _trendThreshold;
	}

	private void setTrendThreshold(float value) {
		_trendThreshold = value;
	}

	public MetricMonitor(String connectionId) {
		this(connectionId, MetricMonitor.getDefaultWindowSize(), MetricMonitor.getDefaultMinimumSamplesForThresholdDetection(), MetricMonitor.getDefaultMinimumThreshold(), MetricMonitor.getDefaultTrendThreshold(), MetricMonitor.getDefaultStabilizationIntervalCheckMilliseconds());
	}

	static {
		// Defaults: checks start at 30 samples, threshold floor 200, window of 120 samples, trend
		// threshold 0.2, and 30000 ms between stabilization checks.
		__log = Log.getLogger(MetricMonitor.class);
		__defaultMinimumSamplesForThresholdDetection = 30;
		__defaultMinimumThreshold = 200;
		__defaultWindowSize = 120;
		__defaultTrendThreshold = 0.2f;
		__defaultStabilizationIntervalCheckMilliseconds = 30000;
	}

	public MetricMonitor(String connectionId, int windowSize, int minimumSamplesForThresholdDetection, int minimumThreshold, float trendThreshold, int stabilizationIntervalCheckMilliseconds) {
		this.__connectionId = connectionId;
		this.setRollingWindow(new RollingWindow(windowSize));
		this.setMinimumSamplesForThresholdDetection(minimumSamplesForThresholdDetection);
		this.setMinimumThreshold(minimumThreshold);
		this.setTrendThreshold(trendThreshold);
		this.setStabilizationCheckIntervalMs(stabilizationIntervalCheckMilliseconds);
		// Every monitor starts Stable with no check scheduled, so the first transition can only be
		// to Unstable.
		this.setState(MetricMonitorState.Stable);
		MetricMonitor.__log.debug(connectionId, StringExtensions.format("Metric Monitor initialized with values Window Size: {0}, Min Samples: {1}, Min Threshold: {2}, Trend Threshold: {3}, Stability Check Interval (ms): {4}", IntegerExtensions.toString(windowSize), IntegerExtensions.toString(this.getMinimumSamplesForThresholdDetection()), IntegerExtensions.toString(this.getMinimumThreshold()), FloatExtensions.toString(this.getTrendThreshold(), CultureInfo.getInvariantCulture()), IntegerExtensions.toString(this.getStabilizationCheckIntervalMs())));
	}

	public void add(int value) {
		this.getRollingWindow().add(value);
		// Samples below the minimum count are still stored, which keeps early values in the
		// average and deviation but never triggers a transition.
		if (this.getRollingWindow().getCount() >= this.getMinimumSamplesForThresholdDetection()) {
			// The wall-clock time of this sample drives all scheduling; there is no timer, so a
			// due check waits for the next add.
			long timestampMs = UnixTimestamp.getUtcNowMillis();
			this.checkThresholdState(value, timestampMs);
		}
	}

	private void checkThresholdState(int value, long timestampMs) {
		MetricMonitor.__log.verbose(this.__connectionId, StringExtensions.format("Checking value {0} against threshold {1} with trend {2}. Rolling Window: {3}", IntegerExtensions.toString(value), IntegerExtensions.toString(this.getMinimumCalculatedThreshold()), FloatExtensions.toString(this.getRollingWindow().getTrendSlope()), this.getRollingWindow().toString()));

		// Stable and Unstable are handled in separate branches, so a sample that causes Stable to
		// Unstable is not also tested for recovery.
		if (this.getIsStableState()) {
			this.evaluateUnstable(value, timestampMs);

			// Recheck because evaluateUnstable may have just switched the state; decay applies
			// only if this sample did not.
			if (this.getIsStableState()) {
				if (this.doStabilizationCheck(timestampMs)) {
					// Each passed interval without a spike lowers the unstable count by one,
					// floored at zero; from 0 the pre-decrement gives -1 and max restores 0.
					this.__numberOfUnstableEvents = MathAssistant.max(0, --this.__numberOfUnstableEvents);
					MetricMonitor.__log.debug(this.__connectionId, StringExtensions.format("Stability has been maintained, decreasing unstable count to {0}", IntegerExtensions.toString(this.__numberOfUnstableEvents)));
					this.scheduleNextCheck(timestampMs);
				}
			}
		} else if (this.getIsUnstableState()) {
			this.evaluateStable(value, timestampMs);
		}
	}

	/**
	 * The -1 sentinel, meaning nothing scheduled, fails the > 0 test, so decay and recovery checks
	 * start only after the first unstable event schedules one.
	 */
	private boolean doStabilizationCheck(long timestampMs) {
		return (this.__nextStabilizationCheckMs > 0 && timestampMs > this.__nextStabilizationCheckMs);
	}

	/**
	 * Runs only once the scheduled time has passed and always reschedules afterwards, so recovery
	 * is attempted at most once per interval whatever the outcome.
	 */
	private void evaluateStable(int value, long timestampMs) {
		if (this.doStabilizationCheck(timestampMs)) {
			MetricMonitor.__log.debug(this.__connectionId, StringExtensions.format("Checking if values have stabilized: {0}", this.getRollingWindow().toString()));

			if (this.isStable(value)) {
				// A passing check only counts as an attempt; the state returns to Stable once
				// attempts reach the current unstable count.
				if (this.processStabilizationUpgradeAttempt()) {
					MetricMonitor.__log.info(this.__connectionId, StringExtensions.format("Values have stabilized. Value: {0}, Calculated Threshold: {1}, Trend Slope: {2}", IntegerExtensions.toString(value), IntegerExtensions.toString(this.getMinimumCalculatedThreshold()), FloatExtensions.toString(this.getRollingWindow().getTrendSlope())));
					this.transitionState(MetricMonitorState.Stable, value, this.getMinimumCalculatedThreshold(), this.getRollingWindow().getTrendSlope());
				} else {
					MetricMonitor.__log.info(this.__connectionId, StringExtensions.format("Waiting to determine stability. Exceeded events: {0}, Stabilization attempts: {1}", IntegerExtensions.toString(this.__numberOfUnstableEvents), IntegerExtensions.toString(this.__numberOfStabilizationAttempts)));
				}
			} else {
				MetricMonitor.__log.debug(this.__connectionId, StringExtensions.format("Values are still unstable: {0}", this.getRollingWindow().toString()));
			}

			this.scheduleNextCheck(timestampMs);
		}
	}

	/**
	 * A spike must both exceed the calculated threshold and show an upward trend, so a single high
	 * value in a flat window does not count.
	 */
	private void evaluateUnstable(int value, long timestampMs) {
		if (this.getIsStableState() && this.isUnstable(value)) {
			// Capped at 5, which bounds how many passing checks recovery can need; with the
			// default 30000 ms that is at least about two and a half minutes.
			this.__numberOfUnstableEvents = MathAssistant.min(5, this.__numberOfUnstableEvents + 1);
			// Resetting here means a new spike cancels any partial progress toward recovery.
			this.__numberOfStabilizationAttempts = 0;
			MetricMonitor.__log.info(this.__connectionId, StringExtensions.format("Values are unstable. New Unstable Count: {0}, Value: {1}, Calculated Threshold: {2}, Trend Slope: {3}", IntegerExtensions.toString(this.__numberOfUnstableEvents), IntegerExtensions.toString(value), IntegerExtensions.toString(this.getMinimumCalculatedThreshold()), FloatExtensions.toString(this.getRollingWindow().getTrendSlope())));
			this.transitionState(MetricMonitorState.Unstable, value, this.getMinimumCalculatedThreshold(), this.getRollingWindow().getTrendSlope());
			// Scheduling from the spike's time delays the first recovery check by a full interval.
			this.scheduleNextCheck(timestampMs);
		}
	}

	private boolean getIsStableState() {
		return Global.equals(this.getState(), MetricMonitorState.Stable);
	}

	private boolean getIsUnstableState() {
		return Global.equals(this.getState(), MetricMonitorState.Unstable);
	}

	/**
	 * Example: average 150 and deviation 40 give 150 + 80 = 230, above the floor of 200, so 230;
	 * average 100 and deviation 30 give 160, so the floor 200 is used.
	 */
	public int getMinimumCalculatedThreshold() {
		return MathAssistant.max(this.getTwoStandardDeviations(), this.getMinimumThreshold());
	}

	/**
	 * Integer arithmetic on the window's average and deviation, giving the mean plus two standard
	 * deviations.
	 */
	private int getTwoStandardDeviations() {
		return this.getRollingWindow().getAverage() + (this.getRollingWindow().getStandardDeviation() * 2);
	}

	/**
	 * Recovery needs the value strictly below the threshold and the window judged stable against
	 * the trend threshold; a value equal to the threshold passes neither this nor isUnstable.
	 */
	private boolean isStable(int value) {
		return (value < this.getMinimumCalculatedThreshold() && this.getRollingWindow().isStable(this.getTrendThreshold()));
	}

	private boolean isUnstable(int value) {
		return (value > this.getMinimumCalculatedThreshold() && this.getRollingWindow().isTrendingUp(this.getTrendThreshold()));
	}

	private String __connectionId;
	/**
	 * Unstable events seen, kept between 0 and 5; it is the number of passing checks needed to
	 * return to Stable.
	 */
	private int __numberOfUnstableEvents = 0;
	/**
	 * Passing stability checks since the last unstable event or last recovery.
	 */
	private int __numberOfStabilizationAttempts = 0;
	/**
	 * Next time in milliseconds at which a check may run, or -1 before any scheduling.
	 */
	private long __nextStabilizationCheckMs = -1L;

	/**
	 * Example: with 3 unstable events the first two passing checks return false and the third
	 * returns true; with a count of 0 or 1 the first passing check returns true.
	 */
	private boolean processStabilizationUpgradeAttempt() {
		MetricMonitor.__log.verbose(this.__connectionId, StringExtensions.format("Attempting Stabilization Upgrade. Number of Stabilization events: {0}, Number of Exceeded events: {1}", IntegerExtensions.toString(this.__numberOfStabilizationAttempts), IntegerExtensions.toString(this.__numberOfUnstableEvents)));

		this.__numberOfStabilizationAttempts++;

		if (this.__numberOfStabilizationAttempts >= this.__numberOfUnstableEvents) {
			// Reset on success so the next recovery starts counting from zero.
			this.__numberOfStabilizationAttempts = 0;

			return true;
		}

		return false;
	}

	/**
	 * Always counted from the current sample's time, not from the previous due time, so late
	 * samples push later checks back.
	 */
	private void scheduleNextCheck(long timestampMs) {
		this.__nextStabilizationCheckMs = timestampMs + this.getStabilizationCheckIntervalMs();
		MetricMonitor.__log.debug(this.__connectionId, StringExtensions.format("Scheduled next check in {0} ms ", IntegerExtensions.toString(this.getStabilizationCheckIntervalMs())));
	}

	/**
	 * Listeners fire only on a real change; the event args carry the new state and the value,
	 * threshold and slope that caused it.
	 */
	public void transitionState(MetricMonitorState newState, int value, int calculatedThreshold, float trendSlope) {
		if (!Global.equals(this.getState(), newState)) {
			this.setState(newState);

			// Read into a local so a concurrent removal that nulls the field cannot cause a null
			// call between the check and the invoke.
			IAction1<MetricMonitorStateChangeEventArgs> onStateChange = _onStateChange;
			if (onStateChange != null) {
				onStateChange.invoke(new MetricMonitorStateChangeEventArgs(this.getState(), value, calculatedThreshold, trendSlope));
			}
		}
	}
}
