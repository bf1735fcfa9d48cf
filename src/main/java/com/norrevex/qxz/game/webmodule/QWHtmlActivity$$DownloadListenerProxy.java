/*
 * Forwards Aria download events to QWHtmlActivity. Completion goes to taskComplete, failure to
 * taskFail (without the exception) and progress to running. setListener must supply the activity
 * before any event, since obj starts out null.
 */
package com.norrevex.qxz.game.webmodule;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 下载事件观察者
 */
public final class QWHtmlActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private QWHtmlActivity obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (QWHtmlActivity) obj;
  }
}
