/* The shared greenDAO session: every module's session builds its DAOs here and they are registered by entity. */
package com.yuntongxun.plugin.greendao3.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor runs each module's session init once. It hands the listeners that init
 * registered this session and copies of the DAO configs, then registers that module's
 * entity-to-DAO pairs. clear() is forwarded to every listener gathered that way.
 */
public class DaoSession extends AbstractDaoSession {
    public interface NNDaoSession {
        void setNDaoSession(Database db, IdentityScopeType type,
                            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, DaoSession daoSession);

        void setNClear();
    }

    /**
     * This static list stages the listeners that setDaoSessionListener adds during one module's
     * session.init().
     */
    private static final List<NNDaoSession> pending = new ArrayList<>();
    /**
     * These are the listeners bound to this session, kept so clear() can reach them.
     */
    private final List<NNDaoSession> listeners = new ArrayList<>();

    public static void setDaoSessionListener(NNDaoSession listener) {
        pending.add(listener);
    }

    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs,
                      List<IDao> modules) {
        super(db);
        // Each session works on its own copies of the configs, not the shared map's entries.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> clones = new HashMap<>();
        for (Map.Entry<Class<? extends AbstractDao<?, ?>>, DaoConfig> e : configs.entrySet()) {
            clones.put(e.getKey(), e.getValue().clone());
        }
        for (IDao module : modules) {
            ISession session = module.getSession();
            // Clearing before init means this module's listeners are the only ones bound. Clearing
            // after stops them leaking to the next module or session.
            pending.clear();
            session.init();
            for (NNDaoSession l : pending) {
                l.setNDaoSession(db, type, clones, this);
                listeners.add(l);
            }
            pending.clear();
            List<Class> entities = session.getEntityClass();
            List<AbstractDao> daos = session.getSessionDao();
            // Entity i is paired with DAO i, so both lists must be in the same order. A DAO list
            // shorter than the entity list throws IndexOutOfBoundsException.
            for (int i = 0; i < entities.size(); i++) {
                registerDao(entities.get(i), daos.get(i));
            }
        }
    }

    public void clear() {
        for (NNDaoSession l : listeners) {
            // Each listener bound while this session was built is cleared, in the order it was
            // registered.
            l.setNClear();
        }
    }
}
