package emitter;

import authenticator.two.factor.authentication.otp.db.observable.CategoryObservable;
import entity.CategoryEntity;
import events.DataChangeBus;

/** Reports a changed category (by its list position) to {@link CategoryObservable#events}. */
public final class CategoryEmitter {

    private CategoryEmitter() {
    }

    public static void emit(CategoryEntity category, CategoryObservable.OperationType type) {
        CategoryObservable.events.onNext(category.sortOrder);
        DataChangeBus.events.onNext(type);
    }
}
