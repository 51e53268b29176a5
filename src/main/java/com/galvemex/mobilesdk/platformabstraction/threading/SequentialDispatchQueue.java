package com.galvemex.mobilesdk.platformabstraction.threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 *  The SequentialDispatchQueue is a similar class like the Dispatcher provided in this framework,
 *  but has its own HandlerThread containing a {@link android.os.Looper} to ensure in-order processing
 *  of enqueues operations. The operations or composite operations are guaranteed to be
 *  executed on this queue in the order provided.
 *
 *  The order of completion is not guaranteed, and might reorder.
 */
public final class SequentialDispatchQueue {
    private static final String TAG = "SequentialDispatchQueue";

    /**
     * Single thread whose looper runs posted work one item at a time, in post order.
     */
    private class Worker extends HandlerThread {
        private Handler handler;

        public Worker(String name) {
            super(name);
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so the handler is
         * usable on return.
         */
        public synchronized void waitUntilReady() {
            handler = new Handler(getLooper());
        }
    }

    /**
     * Operations inside a composite run here concurrently, not on the worker thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private final Worker worker;

    /**
     * Construct a new instance of the SequentialDispatchQueue. These constructor does NOT
     * automatically initialize.
     *
     * @param name of the queue.
     */
    public SequentialDispatchQueue(String name) {
        // Not started here; the first enqueue starts the thread.
        worker = new Worker(name);
    }

    /**
     * Stops the thread and the queue.
     */
    public synchronized void shutdown() {
        // quitSafely lets messages already due finish; the pool then gets 60 seconds to drain, is
        // interrupted, and gets another 60.
        worker.quitSafely();
        executor.shutdown();
        try {
            if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                executor.awaitTermination(60, TimeUnit.SECONDS);
            }
        } catch (InterruptedException ie) {
            executor.shutdownNow();
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Called to enqueue the operation on the thread pool.
     *
     * @param operation to enqueue on the thread pool.
     */
    public void enqueue(final Operation operation) {

        ensureInitialized();
        worker.handler.post( new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread itself, so a long operation delays every later item.
                operation.execute();
            }
        });
    }

    /**
     * Called to enqueue all operations in the composite operation on the thread pool.
     *
     * Calls the {@link CompositeOperation#onComplete()} when all operations provided
     * by the {@link CompositeOperation#getOperations()} are completed
     *
     * @param operation to enqueue on the thread pool.
     */
    public void enqueueComposite(final CompositeOperation operation) {
        ensureInitialized();
        worker.handler.post(new Runnable() {
            @Override
            public void run() {
                // The worker blocks until all children finish and onComplete returns, so the next
                // queued item starts only afterwards.
                Iterable<Future<Object>> operationFutures = operationsToFutures(operation.getOperations());
                waitForOperations(operationFutures);
                operation.onComplete();
            }
        });
    }

    /**
     * Called to enqueue the operation, blocking on the handler until the operation completed.
     *
     * @param operation to enqueue on the thread pool.
     */
    public void enqueueAndWait(final Operation operation) {
        ensureInitialized();
        // Wrapping in a FutureTask lets the caller block until the worker has run the operation.
        final FutureTask<Object> futureOperation = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                operation.execute();
            }
        }, null);
        boolean posted = worker.handler.post(new Runnable() {
            @Override
            public void run() {
                futureOperation.run();
            }
        });
        if (!posted) {
            // The worker has quit, so the operation will never run.
            return;
        }

        try {
            // Operation exceptions surface here as ExecutionException and are only printed.
            futureOperation.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called to enqueue all operations in the composite operation on the thread pool, blocking
     * on the handler until the composite operation completed.
     *
     * Calls the {@link CompositeOperation#onComplete()} when all operations provided
     * by the {@link CompositeOperation#getOperations()} are completed
     *
     * @param operation to enqueue on the thread pool, and wait for.
     */
    public void enqueueCompositeAndWait(final CompositeOperation operation) {
        ensureInitialized();
        final FutureTask<Object> futureCompositeOperation = new FutureTask<Object>(new Runnable() {
            @Override
            public void run() {
                Iterable<Future<Object>> operationFutures = operationsToFutures(operation.getOperations());
                waitForOperations(operationFutures);
                operation.onComplete();
            }
        }, null);
        if (!worker.handler.post(new Runnable() {
            @Override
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
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the worker thread on first use and creates the handler for its looper.
     */
    private synchronized void ensureInitialized() {
        // Synchronized so two first callers cannot both start the thread; after shutdown the state
        // is TERMINATED and no restart happens.
        if(worker.getState() == Thread.State.NEW) {
            worker.start();
            worker.waitUntilReady();
        }
    }

    /**
     * Executes each operation in an worker while keeping the order of operations.
     * @param operations the operations to execute
     * @return A list of futures with the same order as input.
     */
    private Iterable<Future<Object>> operationsToFutures(Iterable<Operation> operations) {
        final ArrayList<Future<Object>> operationFutures = new ArrayList<>();
        // Submitted in list order, but they may start and finish in any order.
        for (final Operation operation : operations) {
            try {
                operationFutures.add(executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        operation.execute();
                    }
                }, null));
            } catch (RejectedExecutionException e) {
                // The pool has been shut down; this operation is not run.
                e.printStackTrace();
            }
        }
        return operationFutures;
    }

    /**
     * Wait for each operation to end.
     * @param operationFutures operations to wait for.
     */
    private void waitForOperations(Iterable<Future<Object>> operationFutures) {
        // Waits in submission order; a failed operation is printed and the rest are still awaited.
        for (Future<Object> operationFuture : operationFutures) {
            try {
                operationFuture.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }
}
