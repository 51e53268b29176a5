/*
 * Keeps running statistics over the most recent lookback integer samples: average, standard
 * deviation, minimum, maximum, range, last value and a trend slope. Samples sit in a queue built
 * from two stacks: add pushes onto the push stack, and when the window overflows, dequeue drains
 * the push stack into the pop stack and removes the oldest sample. Each stacked Sample carries the
 * minimum and maximum of itself and everything beneath it, so the window's extremes come from the
 * two stack tops. Running sums are adjusted on every push and pop, and each add ends by refreshing
 * min/max and then the derived statistics.
 */
package fm.liveswitch;

class RollingWindow
{	
    public void add(int value)
    {
		// Clamping keeps each value within the bounds set in the constructor, so the running sum
		// of squares over a full window cannot overflow a long.
		if (value > __maxValue)
		{
			value = __maxValue;
		}
		if (value < __minValue)
		{
			value = __minValue;
		}

		// Move window forward and add latest value at the new index
        __currentPosition++;
        // Positions start at 1 for the first add and rise by one on each add; push stamps the
        // current position onto the new Sample.
        Sample latestValue = enqueue(value);

        // Update running values
        setCount(getCount() + 1);
        setSum(getSum() + latestValue.getValue());
        setSumOfSquares(getSumOfSquares() + latestValue.getSquare());
        setSumXy(getSumXy() + latestValue.getXy());
        setSumX(getSumX() + latestValue.getPosition());
		// sumX and sumXx accumulate the position and its square, which feed the trend slope's
		// denominator.
		setSumXx(getSumXx() + latestValue.getPosition()*latestValue.getPosition());

        // If window is full, purge oldest value(s) and update running values
        while (__pushStack.getCount() + __popStack.getCount() > __windowSize)
        {
            // Each add grows the queue by one, so once the window is full this loop removes
            // exactly one sample per add; because windowSize is at least 1, the queue is never
            // empty here and count stays at least 1.
            Sample oldestValue = dequeue();

            setCount(getCount() - 1);
            setSum(getSum() - oldestValue.getValue());
            setSumOfSquares(getSumOfSquares() - oldestValue.getSquare());
            setSumXy(getSumXy() - oldestValue.getXy());
            setSumX(getSumX() - oldestValue.getPosition());
            setSumXx(getSumXx() - oldestValue.getPosition() * oldestValue.getPosition());			
        }
        
        // Min/max must be refreshed first, because updateStatistics derives the range from them.
        updateMinMax();
        updateStatistics();
    }

    private Sample dequeue()
    {
		// If pop Stack is empty, refill with all values from the push Stack (which will reverse the order of values)
		if (__popStack.getCount() == 0)
		{
			Sample tempElement;
			boolean status;

			while (__pushStack.getCount() > 0)
			{
				Holder<Sample> tempElementHolder = new Holder<Sample>(null);
				status = __pushStack.tryPop(tempElementHolder);
				tempElement = tempElementHolder.getValue();
				if (status)
				{
					// push stamps __currentPosition onto the new Sample, so it is temporarily set
					// to the moved element's own position and restored afterwards; otherwise the
					// moved sample would carry the newest position, and the later sumX/sumXx
					// subtraction would remove the wrong amount.
					int savedPosition = __currentPosition;
					__currentPosition = (int) tempElement.getPosition();
					// Re-pushing rebuilds each sample's running min/max for the pop stack, since
					// the reversed order changes what lies beneath each element.
					push(__popStack, tempElement.getValue());
					__currentPosition = savedPosition;
				}
			}
		}

		// Return the oldest element
		boolean status2;
		Sample item;
		Holder<Sample> itemHolder = new Holder<Sample>(null);
		status2 = __popStack.tryPop(itemHolder);
		item = itemHolder.getValue();
		if (status2)
		{
			return item;
		}

		// Not reached from add, which only dequeues when the queue holds more than windowSize
		// samples.
		throw new RuntimeException(new Exception("Cannot dequeue from empty queue."));
    }

    private Sample enqueue(int value)
    {
        return push(__pushStack, value);
    }

	public int getAverage()
	{ return _average; }
	private int _average;

	public int getCount()
	{ return _count; }
	private int _count;

	public int getLastValue()
	{ return _lastValue; }
	private int _lastValue;

	public int getMaximum()
	{ return _maximum; }
	private int _maximum;

	public int getMinimum()
	{ return _minimum; }
	private int _minimum;

	public int getRange()
	{ return _range; }
	private int _range;

	public int getStandardDeviation()
	{ return _standardDeviation; }
	private int _standardDeviation;

	public long getSum()
	{ return _sum; }
	private long _sum;

	public long getSumOfSquares()
	{ return _sumOfSquares; }
	private long _sumOfSquares;

	public long getSumX()
	{ return _sumX; }
	private long _sumX;

	public long getSumXx()
	{ return _sumXx; }
	private long _sumXx;

	public long getSumXy()
	{ return _sumXy; }
	private long _sumXy;

	public float getTrendSlope()
	{ return _trendSlope; }
	private float _trendSlope;

	/**
	 * A slope counts as stable when its magnitude is within threshold; with threshold 0.5, a slope
	 * of -0.3 is stable and neither trending up nor down.
	 */
	public boolean isStable(float threshold)
    {
        return MathAssistant.abs(getTrendSlope()) <= threshold;
    }

    public boolean isTrendingDown(float threshold)
    {
		return getTrendSlope() < -threshold;
    }

    public boolean isTrendingUp(float threshold)
    {
		return getTrendSlope() > threshold;
    }

    /**
     * Example: pushing 5, 3 and 8 onto an empty stack gives minimums 5, 3, 3 and maximums 5, 5, 8,
     * so the top element always summarizes the whole stack.
     */
    private Sample push(ManagedConcurrentStack<Sample> stack, int value)
    {
        long square = (long) value * value;
        Sample lastElement;
        Sample newElement;

		if (stack.getCount() == 0)
		{
			// The first element on the stack is its own minimum and maximum
			newElement = new Sample(value, value, value, square, __currentPosition);
			stack.push(newElement);
		}
		else
		{
				boolean status1;
				Holder<Sample> lastElementHolder = new Holder<Sample>(null);
				status1 = stack.tryPeek(lastElementHolder);
				lastElement = lastElementHolder.getValue();

				if (status1)
				{
					newElement = new Sample(	value, 
												MathAssistant.min(lastElement.getMinimum(), value), 
												MathAssistant.max(lastElement.getMaximum(), value), 
												square, 
												__currentPosition);
					stack.push(newElement);
				}
				else
				{
					throw new RuntimeException(new Exception(StringExtensions.format("Unable to push an element with value {0}", IntegerExtensions.toString(value))));
				}
		}

		return newElement;
    }

    /**
     * Throws for lookback below 1, then starts every statistic at zero.
     */
    public RollingWindow(int lookback) 
	{ 
        if (lookback < 1)
        {
            throw new RuntimeException(new Exception("Lookback must be a positive integer."));
        }

        __windowSize = lookback;
        __pushStack = new ManagedConcurrentStack<Sample>();
        __popStack = new ManagedConcurrentStack<Sample>();
        __currentPosition = 0;

        // Limit sample values so that the sum of squares over a full window fits in a long
		long tempMax = (long)MathAssistant.sqrt(Long.MAX_VALUE / __windowSize);
		// For lookback 4 the bound is the square root of about 2.3e18, roughly 1.5e9, which is
		// below Integer.MAX_VALUE; for lookback 1 it exceeds the int range, so the int limits
		// apply instead.
		__maxValue = (int)MathAssistant.min((long)Integer.MAX_VALUE, tempMax);
		__minValue = (int)MathAssistant.max((long)Integer.MIN_VALUE, -tempMax);

        setMinimum(0);
        setMaximum(0);
        setAverage(0);
        setSum(0);
        setSumOfSquares(0);
        setSumXy(0);
        setSumX(0);
        setSumXx(0);
        setCount(0);
        setRange(0);
        setLastValue(0);
        setTrendSlope(0f);
    }
	private int __windowSize;

	/**
	 * Receives new samples; its top is the newest sample and holds the min/max of everything on
	 * this stack.
	 */
	private ManagedConcurrentStack<Sample> __pushStack;

	/**
	 * Holds older samples in reversed order with the oldest on top; it is refilled from the push
	 * stack only when empty.
	 */
	private ManagedConcurrentStack<Sample> __popStack;

    private int __currentPosition;

	private int __maxValue;

	private int __minValue;

	private void setAverage(int value)
	{ _average = value; }

	private void setCount(int value)
	{ _count = value; }

	private void setLastValue(int value)
	{ _lastValue = value; }

	private void setMaximum(int value)
	{ _maximum = value; }

	private void setMinimum(int value)
	{ _minimum = value; }

	private void setRange(int value)
	{ _range = value; }

	private void setStandardDeviation(int value)
	{ _standardDeviation = value; }

	private void setSum(long value)
	{ _sum = value; }

	private void setSumOfSquares(long value)
	{ _sumOfSquares = value; }

	private void setSumX(long value)
	{ _sumX = value; }

	private void setSumXx(long value)
	{ _sumXx = value; }

	private void setSumXy(long value)
	{ _sumXy = value; }

	private void setTrendSlope(float value)
	{ _trendSlope = value; }

    @Override
    public String toString()
    {
        return StringExtensions.format("Avg: {0}, StdDev: {1}, Min: {2}, Max: {3}, Trend: {4}",
                        IntegerExtensions.toString(getAverage()),
                        IntegerExtensions.toString(getStandardDeviation()),
                        IntegerExtensions.toString(getMinimum()),
                        IntegerExtensions.toString(getMaximum()),
                        FloatExtensions.toString(getTrendSlope(), "F2"));
    }

    /**
     * The window is the union of both stacks, so its extremes combine the two top summaries; when
     * one stack is empty, the other stack's top alone gives them.
     */
    private void updateMinMax()
    {
        Sample lastElement;
        Sample firstElement;
        if (__pushStack.getCount() == 0)
        {
            boolean status1;
			Holder<Sample> firstElementHolder = new Holder<Sample>(null);
			status1 = __popStack.tryPeek(firstElementHolder);
            firstElement = firstElementHolder.getValue();

            if (status1)
            {
                setMinimum(firstElement.getMinimum());
                setMaximum(firstElement.getMaximum());
            }
        }
        else if (__popStack.getCount() == 0)
        {
			boolean status2;
            Holder<Sample> lastElementHolder = new Holder<Sample>(null);
			status2 = __pushStack.tryPeek(lastElementHolder);
            lastElement = lastElementHolder.getValue();

            if (status2)
            {
                setMinimum(lastElement.getMinimum());
                setMaximum(lastElement.getMaximum());
            }
        }
        else
        {
			boolean status1;
			boolean status2;
			Holder<Sample> firstElementHolder = new Holder<Sample>(null);
			status1 = __popStack.tryPeek(firstElementHolder);
			firstElement = firstElementHolder.getValue();

            Holder<Sample> lastElementHolder = new Holder<Sample>(null);
			status2 = __pushStack.tryPeek(lastElementHolder);
            lastElement = lastElementHolder.getValue();

            if (status1 && status2)
            {
                setMinimum(MathAssistant.min(firstElement.getMinimum(), lastElement.getMinimum()));
                setMaximum(MathAssistant.max(firstElement.getMaximum(), lastElement.getMaximum()));
            }
        }
    }

    private void updateStatistics()
    {
		// Count is at least 1 here, because add always leaves a sample. Example: values 10, 20 and
		// 30 give sum 60, average 20 and sum of squares 1400; 1400/3 truncates to 466, minus 400
		// leaves 66, so the standard deviation is 8.
		setAverage((int)((long)getSum() / (long)getCount()));
        setStandardDeviation((int)MathAssistant.sqrt(getSumOfSquares() / getCount() - (long)getAverage() * getAverage()));  // This value needs to be long
        setRange(getMaximum() - getMinimum());
        Sample lastElement;
        Sample firstElement;

        boolean status1;
		Holder<Sample> lastElementHolder = new Holder<Sample>(null);
		status1 = __pushStack.tryPeek(lastElementHolder);
        lastElement = lastElementHolder.getValue();

        // Takes the push stack top when that stack has elements; otherwise it falls back to the
        // pop stack top, and to 0 when both stacks are empty.
        if (__pushStack.getCount() > 0 && status1)
        {
            setLastValue(lastElement.getValue());
        }
        else
        {
			boolean status2;
            Holder<Sample> firstElementHolder = new Holder<Sample>(null);
			status2 = __popStack.tryPeek(firstElementHolder);
            firstElement = firstElementHolder.getValue();

            if (__popStack.getCount() > 0 && status2)
            {
                setLastValue(firstElement.getValue());
            }
            else
            {
                setLastValue(0);
            }
        }

        // Least-squares slope with positions as x. It is left at its previous value when there are
        // fewer than two samples or the denominator is zero. Example: positions 1, 2 and 3 give
        // sumX 6 and sumXx 14, so the denominator is 3*14 - 36 = 6.
        if (getCount() > 1)
        {
            float denominator = getCount() * getSumXx() - getSumX() * getSumX();

            if (denominator != 0) 
			{
                // A long numerator divided by the float denominator yields a fractional slope
                // rather than a truncated integer quotient.
                setTrendSlope((getCount() * getSumXy() - getSumX() * getSum()) / denominator);
            }
        }
    }
}
