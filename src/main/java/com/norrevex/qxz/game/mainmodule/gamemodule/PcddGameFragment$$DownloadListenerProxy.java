/*
 * Forwards Aria download events to the PcddGameFragment passed to setListener. Completion, failure
 * and progress each call one package-private method of the fragment.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class PcddGameFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Set only by setListener, so setListener must run before any event arrives.
   */
  private PcddGameFragment obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (PcddGameFragment) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped; taskFail receives only the task.
    obj.taskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }
}
