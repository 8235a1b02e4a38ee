/*
 * Keeps one process-wide registry of running downloads, each identified by a key and refId pair,
 * so a second download of the same pair is refused while the first is registered. All three
 * methods are synchronized on the single instance, so register's check and add happen as one step.
 */
package shanks.scgl.factory.presenter;

import java.util.ArrayList;

/**
 * 下载器任务管理器，为了解决重复下载问题
 */
public class DownloadTaskCenter {
    private static DownloadTaskCenter taskCenter = new DownloadTaskCenter();
    private DownloadTaskCenter(){
        tasks=new ArrayList<>();
    }
    public static DownloadTaskCenter getTaskCenter(){
        return taskCenter;
    }

    private ArrayList<TaskItem> tasks;

    /**
     * Returns false without adding when an equal pair is already registered; true means the caller
     * now holds the slot and must unRegister it when done.
     */
    public synchronized boolean register(String key,String refId){
        TaskItem item=new TaskItem(key,refId);
        if (tasks.contains(item))return false;
        tasks.add(item);
        return true;
    }

    public synchronized void unRegister(String key,String refId){
        TaskItem item=new TaskItem(key,refId);
        tasks.remove(item);
    }

    /**
     * True while a download of the pair is registered.
     */
    public synchronized boolean isRunning(String key, String refId) {
        return tasks.contains(new TaskItem(key, refId));
    }
    class TaskItem{
        String key;
        String refId;

        public TaskItem(String key, String refId) {
            this.key = key;
            this.refId = refId;
        }

        /**
         * Two items are equal when both key and refId match, with null equal only to null;
         * hashCode combines the same two fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TaskItem item = (TaskItem) o;

            if (refId != null ? !refId.equals(item.refId) : item.refId != null) return false;
            return key != null ? key.equals(item.key) : item.key == null;

        }

        @Override
        public int hashCode() {
            int result = refId != null ? refId.hashCode() : 0;
            result = 31 * result + (key != null ? key.hashCode() : 0);
            return result;
        }
    }
}
