package com.galvemex.platformabstraction.threading;

import android.os.Handler;
import android.os.HandlerThread;

import com.galvemex.mobilesdk.platformabstraction.threading.CompositeOperation;
import com.galvemex.mobilesdk.platformabstraction.threading.Operation;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * A queue of tasks that are executed in the same order they are added.
 *
 * When a <code>SequentialDispatchQueue</code> is instantiated, a dedicated sequential worker thread is created
 * (started on first use). Operations are enqueued by supplying an {@link Operation} instance, and are executed in the
 * {@link Operation#execute()} method.
 *
 * Each operation is posted to the queue of an Android {@link HandlerThread handler thread} and executed there, one
 * after the other.
 *
 * {@link CompositeOperation Composite operations} run their enclosed operations in parallel on a cached thread pool;
 * the composite as a whole still takes its place in the sequential queue.
 *
 * There is no priority mechanism. Once you enqueue an operation it cannot be cancelled.
 *
 * A new worker thread is created for each <code>SequentialDispatchQueue</code> instance. It is stopped by calling
 * {@link #shutdown()}. Failing to call <code>shutdown()</code> will mean the worker thread keeps running after the
 * <code>SequentialDispatchQueue</code> instance has gone out of scope.
 */
public final class SequentialDispatchQueue {
    private static final String TAG = SequentialDispatchQueue.class.getSimpleName();
    private final Worker worker;
    /**
     * A cached pool adds threads as needed, so every operation in a composite can run at the same
     * time.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Creates a queue of tasks that are executed in the same order they are added.
     *
     * Each queue will create a dedicated worker thread. To remove the thread it is necessary to call
     * {@link #shutdown()}.
     *
     * @param name The actual name of the java thread serving as the queue.
     */
    public SequentialDispatchQueue(String name) {
        this.worker = new Worker(name);
    }

    /**
     * Shuts down this instance of <code>SequentialDispatchQueue</code>.
     *
     * The worker thread is quit safely and the thread pool used for composite operations is shut down.
     * This method blocks the calling thread while waiting for the thread pool to terminate.
     */
    synchronized public void shutdown() {
        // Messages already due still run, then the looper stops. The worker is never restarted,
        // because ensureInitialized only starts a thread in state NEW.
        worker.quitSafely();
        executor.shutdown();

        try {
            // Blocks for up to 60 s, then interrupts the running operations and waits up to 60 s
            // more, so at most about 2 minutes in total.
            if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                executor.awaitTermination(60, TimeUnit.SECONDS);
            }
        } catch (InterruptedException ie) {
            executor.shutdownNow();
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Enqueue a simple, single operation.
     *
     * The operation is posted to the worker thread, which runs it asynchronously. This method returns immediately,
     * and can be called from the UI thread.
     *
     * @param operation  {@link Operation} to be executed.
     */
    public void enqueue(final Operation operation) {
        // The worker thread is started on the first enqueue, not in the constructor.
        ensureInitialized();
        worker.handler.post(new Runnable() {
            @Override
            public void run() {
                // Exceptions from the operation are not caught here. They escape on the worker
                // thread.
                operation.execute();
            }
        });
    }

    /**
     * Enqueue a composite of operations.
     *
     * When the composite's turn comes on the worker thread, each enclosed operation is submitted to the underlying
     * {@link ExecutorService executor}, which is a cached thread pool, and the worker thread waits for all of them.
     * Then {@link CompositeOperation#onComplete()} is called. This method returns immediately; e.g. it can be called
     * from the UI thread.
     */
    public void enqueueComposite(final CompositeOperation operation) {
        ensureInitialized();
        worker.handler.post(new Runnable() {
            @Override
            public void run() {
                // The worker blocks until every child finishes, so operations queued after the
                // composite wait for it and the order is kept.
                Iterable<Future<Object>> futures = operationsToFutures(operation.getOperations());
                waitForOperations(futures);
                // Called even if a child threw, because waitForOperations only prints failures.
                operation.onComplete();
            }
        });
    }

    /**
     * Enqueue a simple, single operation and wait for it to complete.
     *
     * The operation is posted to the worker thread. This method does not return until the operation has completed,
     * failed, or the waiting thread was interrupted; exceptions are printed, not rethrown.
     *
     * @param operation {@link Operation} to be executed.
     */
    public void enqueueAndWait(final Operation operation) {
        ensureInitialized();
        // The FutureTask lets the caller block until the operation finishes and receive its
        // exception as an ExecutionException.
        FutureTask<Object> futureOperation = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                operation.execute();
            }
        }, null);

        if (!worker.handler.post(new Runnable() {
            public void run() {
                futureOperation.run();
            }
        })) {
            // The worker has quit, so the operation will never run.
            return;
        }
        try {
            // Must not be called from an operation running on this queue. The task would sit
            // behind the running one, and get() would block the worker forever.
            futureOperation.get();
        } catch (InterruptedException e) {
            // The calling thread was interrupted while waiting for the operation on the worker thread.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // The operation threw an exception.
            e.printStackTrace();
        }
    }

    /**
     * Enqueue a composite of operations and wait for it to complete.
     *
     * When the composite's turn comes on the worker thread, each enclosed operation is submitted to the underlying
     * {@link ExecutorService executor}, which is a cached thread pool, and the worker thread waits for all of them.
     * Then {@link CompositeOperation#onComplete()} is called. This method does not return until the
     * <code>CompositeOperation</code> has completed, failed, or the waiting thread was interrupted; exceptions are
     * printed, not rethrown.
     */
    public void enqueueCompositeAndWait(final CompositeOperation operation) {
        ensureInitialized();
        // Must not be called from an operation on this queue, for the same deadlock reason as
        // enqueueAndWait.
        FutureTask<Object> futureCompositeOperation = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                Iterable<Future<Object>> futures = operationsToFutures(operation.getOperations());
                waitForOperations(futures);
                operation.onComplete();
            }
        }, null);

        if (!worker.handler.post(new Runnable() {
            public void run() {
                futureCompositeOperation.run();
            }
        })) {
            // The worker has quit, so the composite will never run.
            return;
        }
        try {
            futureCompositeOperation.get();
        } catch (InterruptedException e) {
            // The calling thread was interrupted while waiting for the operation on the worker thread.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // The composite operation threw an exception.
            e.printStackTrace();
        }
    }

    /**
     * The lock stops two first callers from both starting the thread, since a second start() would
     * throw IllegalThreadStateException.
     */
    synchronized private void ensureInitialized() {
        if (worker.getState() == Thread.State.NEW) {
            worker.start();
            // After this the worker's handler is non-null, so the post that follows always has a
            // target.
            worker.waitUntilReady();
        }
    }

    private Iterable<Future<Object>> operationsToFutures(Iterable<Operation> operations) {
        ArrayList<Future<Object>> futures = new ArrayList<>();

        // Every child is submitted before any wait, so they run concurrently.
        for (final Operation operation : operations)
            try {
                futures.add(executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        operation.execute();
                    }
                }, null));
            } catch (RejectedExecutionException e) {
                // The pool has been shut down; this operation is not run.
                e.printStackTrace();
            }

        return futures;
    }

    /**
     * Waits in submission order. A failure or interrupt on one future is printed, and waiting
     * continues with the rest.
     */
    private void waitForOperations(Iterable<Future<Object>> futures) {
        for (Future<Object> future : futures)
            try {
                future.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
    }

    /**
     * HandlerThread whose Handler is created only once its Looper exists.
     */
    private class Worker extends HandlerThread {
        private Handler handler;

        public Worker(String name) {
            super(name);
        }

        // getLooper() blocks until the thread's looper is prepared.
        synchronized public void waitUntilReady() {
            // The handler is bound to this thread's Looper, so posted work runs here.
            this.handler = new Handler(getLooper());
        }
    }
}
