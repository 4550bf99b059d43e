/*
 * Room database type whose one exposed operation returns the LogDao for the log table.
 */
package eu.braralix.fotoland.common.log;

public abstract class LogDatabase extends android.arch.persistence.room.RoomDatabase {
    public abstract LogDao getLogDao();
}
