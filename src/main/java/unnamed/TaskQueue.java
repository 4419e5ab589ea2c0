package unnamed;

public interface TaskQueue<T> {
    /**
     * Attempts to add the given task to the queue.
     *
     * @param task The task to enqueue.
     * @return boolean value indicating whether the task was successfully enqueued onto the queue.
     */
    public boolean offer(T task);

    /**
     * Returns the next task in the queue, removing it from the queue.
     *
     * @return The next task in the queue.
     */
    public T poll() throws Exception;

    /**
     * Removes all tasks from the queue.
     */
    public void clear();

    /**
     * Returns true if the queue is empty.
     */
    public boolean isEmpty();
}
