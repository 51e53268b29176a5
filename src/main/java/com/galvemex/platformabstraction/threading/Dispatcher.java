package com.galvemex.platformabstraction.threading;

import com.galvemex.mobilesdk.platformabstraction.threading.CompositeOperation;
import com.galvemex.mobilesdk.platformabstraction.threading.Operation;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 *  The Dispatcher wraps an ExecutorService and provides methods to execute operations.
 *
 *  Operations and composite operations are executed asynchronously: The caller is not blocked by
 *  the operation, unless one of the waiting methods is used.
 */
public final class Dispatcher {
    /**
     * The cached pool grows on demand, so composite runners that block on their own children never
     * wait for a free thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Called to concurrently dispatch the operation to the thread pool managing.
     *
     * @param operation to dispatch to a worker thread.
     */
    public void dispatch(final Operation operation) {
        // Fire and forget: an exception from the operation stays in the discarded future and is
        // never printed.
        executeOperation(operation);
    }


    /**
     * Called to concurrently dispatch all operations to the thread pool managing.
     *
     * @param compositeOperation to dispatch to a worker thread(s).
     */
    public void dispatchComposite(final CompositeOperation compositeOperation) {
        executeCompositeOperation(compositeOperation);
    }

    /**
     * Called to concurrently dispatch the operation to the thread pool managing, and wait
     * for the dispatched operation to complete.
     *
     * @param operation to dispatch to a worker thread.
     */
    public void dispatchAndWait(final Operation operation) {
        Future<Object> futureOperation = executeOperation(operation);

        try {
            // Blocks the caller; an interruption or operation exception is printed and the method
            // returns normally, with the interrupt flag kept.
            futureOperation.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called to concurrently dispatch all operations in a composite operation to the thread pool
     * managing, and wait for the dispatched operation to complete.
     *
     * @param compositeOperation to dispatch to a worker thread(s).
     */
    public void dispatchCompositeAndWait(final CompositeOperation compositeOperation) {

        Future<Object> futureOperation = executeCompositeOperation(compositeOperation);
        try {
            futureOperation.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle the execution of the Operation itself by wrapping it in a runnable
     * to run the operation.
     *
     * @param operation the operation to execute.
     * @return a future handle.
     */
    private Future<Object> executeOperation(final Operation operation) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                operation.execute();
            }
        }, null);
    }

    /**
     * Execute all operations inside the composite operation in concurrent threads.
     * The thread waits for completion until every operation is executed.
     *
     * @param compositeOperation containing operations to run concurrently.
     * @return A future object wrapping the composite operation.
     */
    private Future<Object> executeCompositeOperation(final CompositeOperation compositeOperation) {
        // The outer task submits every child first and waits afterwards, so the children run
        // concurrently.
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<Future<Object>> futureOperations = new ArrayList<>();
                for (final Operation operation : compositeOperation.getOperations()) {
                    futureOperations.add(executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            operation.execute();
                        }
                    }, null));
                }

                // Waits in submission order; a failing child is printed and the rest are still
                // awaited.
                for (Future<Object> futureOperation : futureOperations) {
                    try {
                        futureOperation.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on a pool thread even if children threw; with no operations it runs at
                // once.
                compositeOperation.onComplete();
            }
        }, null);
    }
}
