/*
 * Base for an evaluation session that moves through a fixed sequence of states and can run one
 * delayed or repeating task. transitionTo changes state under stateLock, one step at a time, while
 * DESTROYED can be entered from any state. Tasks run on a single-thread executor held under
 * taskLock. Only one executor exists at a time.
 */
package com.lanvatia.aiengine.tun;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.lanvatia.aiengine.EvalResult;

public abstract class EvalSession {
	protected enum State {
		INITIALIZED,
		CONNECTED,
		STARTED,
		STOPED,
		DESTROYED;
		
		// only the directly following state is allowed
		public boolean canTransitionTo(State state)
		{
			// For enums compareTo gives the ordinal difference, so only exactly one step forward
			// passes. CONNECTED to STARTED gives -1 and succeeds. CONNECTED to STOPED gives -2 and
			// fails, and so do repeats and backward steps.
			return compareTo(state) == -1;
		}
	}

	protected interface Task
	{
		public void execute(EvalSession session);
	}

	/**
	 * Event and result listeners 
	 */
	public interface EventListener
	{
		public void onEvent(EvalSession session, SessionEvent event);
	}

	public interface ResultListener
	{
		public void onResult(EvalSession session, EvalResult result);
	}

	public EventListener eventListener;
	public ResultListener resultListener;

	private volatile State state = State.INITIALIZED;
	private Object stateLock = new Object();

	private Object taskLock = new Object();
	private ScheduledExecutorService scheduler;

	protected void destroy()
	{
		synchronized (stateLock)
		{
			transitionTo( State.DESTROYED );
		}
	}
	
	protected State getState()
	{
		synchronized (stateLock)
		{
			return state;
		}
	}

	protected boolean isDestroyed()
	{
		synchronized (stateLock)
		{
			return (state == State.DESTROYED);
		}
	}

	/**
	 * Transition state
	 * @param newState - target state
	 * @return true for transition success and false for transition failure
	 */
	protected boolean transitionTo(State newState)
	{
		synchronized (stateLock)
		{
			// destroy has the highest priority
			if (newState == State.DESTROYED)
			{
				state = State.DESTROYED;
				return true;
			}
			
			if (state.canTransitionTo(newState))
			{
				state = newState;
				return true;
			}
			
			return false;
		}
	}
	
	public abstract void start();
	public abstract void process(SessionEvent event);

	protected void schedule(Task task, int delayInSeconds)
	{
		synchronized (taskLock)
		{
			scheduleTask(task, delayInSeconds, 0);
		}
	}

	/**
	 * If a scheduler already exists, the call does nothing and the task is dropped. Seconds are
	 * converted to milliseconds, and a repeat of zero or less means a single run. For example,
	 * delay 3 with repeat 0 runs once after 3000 ms.
	 */
	protected void scheduleTask(final Task task, int delayInSeconds, int repeaInSeconds)
	{
		synchronized (taskLock)
		{
			if (scheduler == null)
			{
				scheduler = Executors.newSingleThreadScheduledExecutor();
				Runnable timerTask = new Runnable() {
					@Override
					public void run() 
					{
						if (task != null)
						{
							task.execute(EvalSession.this);
						}
					}
				};
				
				if (repeaInSeconds <= 0)
				{
					scheduler.schedule(timerTask, delayInSeconds * 1000, TimeUnit.MILLISECONDS);
				} else 
				{
					scheduler.scheduleAtFixedRate(timerTask, delayInSeconds * 1000, repeaInSeconds * 1000, TimeUnit.MILLISECONDS);
				}
			}
		}	
	}
	
	protected void reschedule(Task task, int delayInSeconds)
	{
		synchronized (taskLock)
		{
			// Cancelling first clears the current scheduler, so the following schedule call is not
			// ignored.
			cancelSchedule();
			schedule(task, delayInSeconds);			
		}
	}

	protected void cancelSchedule()
	{
		synchronized (taskLock)
		{
			ExecutorService executor = scheduler;
			if (executor != null)
			{
				// shutdownNow drops pending runs and interrupts a running task. Clearing the field
				// makes the next schedule call build a new executor.
				executor.shutdownNow();
				scheduler = null;
			}
		}
	}
}
