package repository;

import java.util.List;

import dao.PasswordDao;
import io.reactivex.functions.Function;
import model.PasswordEntry;

/**
 * Stores passwords that an Rx chain hands on, off the main thread; emits whether they were stored.
 * kind 3: an imported list, in one transaction; kind 4: one new entry.
 */
public final class DaoCallable implements Function<Object, Object> {

    private final PasswordDao dao;
    private final int kind;

    public DaoCallable(PasswordDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        if (kind == 3) {
            return dao.insertAll((List<PasswordEntry>) input);
        }
        return dao.insert((PasswordEntry) input);
    }
}
