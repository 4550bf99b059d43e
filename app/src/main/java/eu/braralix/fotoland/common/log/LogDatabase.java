package eu.braralix.fotoland.common.log;

/**
 * Database for stored log lines; the subclass supplies the DAO.
 */
public abstract class LogDatabase extends a.a.b.b.e_2 {
    public abstract LogDao getLogDao();
}
