/*
 * Groups ServiceSpec items so they can all be disposed at once, storing them in an s7.a_2 when
 * mode is 0 and in a LinkedList for any other mode. add, remove and e share the resources field
 * and the volatile disposed flag. Every change to resources happens inside synchronized (this)
 * after disposed is checked again, so once e has detached the store, no later add can put anything
 * into it. An item offered after disposal is disposed at once instead of stored. e disposes the
 * held items outside the lock, collects every failure, and throws only after the whole pass.
 */
package app.disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements ServiceSpec, mf.a_2 {
    /**
     * Chooses the storage behind resources: 0 selects s7.a_2 and every other value selects a
     * LinkedList. Each method switches on this value, so one instance always uses one kind of
     * store.
     */
    public final int mode;
    /**
     * Null until the first add and again after e. Its runtime type follows mode, and it is only
     * read or written while this object's lock is held.
     */
    public Object resources;
    /**
     * Volatile, so the unlocked fast-path checks see a true that was written under the lock.
     * Nothing in the class sets it back to false.
     */
    public volatile boolean disposed;

    public CompositeDisposable(int mode) {
        this.mode = mode;
    }

    @Override
    public void e() {
        switch (this.mode) {
            case 0: {
                if (this.disposed) {
                    return;
                }
                s7.a_2 resources;
                synchronized (this) {
                    // The unlocked check above only lets repeated calls return early. Two threads
                    // can both pass it, so this locked recheck makes sure only one of them takes
                    // the resources.
                    if (this.disposed) {
                        return;
                    }
                    this.disposed = true;
                    resources = (s7.a_2) this.resources;
                    // Setting the flag and detaching the store in one locked step gives the loop
                    // below a private reference, so it can call into items without holding the
                    // lock.
                    this.resources = null;
                }

                List<Throwable> errors = null;
                if (resources != null) {
                    // Walks the container's raw backing array. Empty slots hold null and fail the
                    // instanceof test, so only stored items are disposed.
                    for (Object value : (Object[]) resources.e) {
                        if (value instanceof ServiceSpec) {
                            try {
                                ((ServiceSpec) value).e();
                            } catch (Throwable throwable) {
                                // Each failure goes to Exceptions.throwIfFatal and is kept, and the loop carries
                                // on, so one failing item does not stop the rest from being
                                // disposed.
                                io.reactivex.exceptions.Exceptions.throwIfFatal(throwable);
                                if (errors == null) {
                                    errors = new ArrayList<>();
                                }
                                errors.add(throwable);
                            }
                        }
                    }

                    if (errors != null) {
                        // A single failure is rethrown through zf.d_2.c. Two or more are wrapped
                        // together, so three failing items produce one kf.b_2 that holds a list of
                        // three.
                        if (errors.size() == 1) {
                            throw zf.d_2.c(errors.get(0));
                        }
                        throw new kf.b_2(errors);
                    }
                }
                return;
            }

            default: {
                if (this.disposed) {
                    return;
                }
                // Follows the same steps as mode 0, except that the items are disposed in the
                // LinkedList's insertion order.
                List<ServiceSpec> resources;
                synchronized (this) {
                    if (this.disposed) {
                        return;
                    }
                    this.disposed = true;
                    resources = (List<ServiceSpec>) this.resources;
                    this.resources = null;
                }

                List<Throwable> errors = null;
                if (resources != null) {
                    for (ServiceSpec disposable : resources) {
                        try {
                            disposable.e();
                        } catch (Throwable throwable) {
                            io.reactivex.exceptions.Exceptions.throwIfFatal(throwable);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(throwable);
                        }
                    }

                    if (errors != null) {
                        if (errors.size() == 1) {
                            throw zf.d_2.c(errors.get(0));
                        }
                        throw new kf.b_2(errors);
                    }
                }
                return;
            }
        }
    }

    public final boolean isDisposed() {
        // Both modes read the same volatile flag without taking the lock.
        switch (this.mode) {
            case 0:
                return this.disposed;
            default:
                return this.disposed;
        }
    }

    public final boolean add(ServiceSpec disposable) {
        switch (this.mode) {
            case 0:
                // Returns true only when the item was stored. If the composite is already
                // disposed, or becomes disposed before the lock is taken, the item falls through,
                // is disposed on the calling thread, and false is returned.
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            s7.a_2 resources = (s7.a_2) this.resources;
                            if (resources == null) {
                                // The store is created on the first add, so a composite that never
                                // receives an item allocates nothing.
                                resources = new s7.a_2();
                                this.resources = resources;
                            }
                            resources.a(disposable);
                            return true;
                        }
                    }
                }
                disposable.e();
                return false;

            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List<ServiceSpec> resources = (List<ServiceSpec>) this.resources;
                            if (resources == null) {
                                resources = new LinkedList<>();
                                this.resources = resources;
                            }
                            resources.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.e();
                return false;
        }
    }

    public final boolean remove(ServiceSpec disposable) {
        switch (this.mode) {
            case 0:
                // A null argument fails with NullPointerException before any state is read, even
                // when the composite is already disposed.
                if (disposable == null) {
                    throw new NullPointerException("Disposable item is null");
                }
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            s7.a_2 resources = (s7.a_2) this.resources;
                            if (resources != null) {
                                // Open-addressing lookup with linear probing over the set's table
                                Object[] table = (Object[]) resources.e;
                                int bit = resources.b;
                                // Multiplies by a fixed odd constant and folds the top 16 bits
                                // into the low ones. b is then used as a bit mask, so the index
                                // always lands between 0 and b.
                                int hash = disposable.hashCode() * -1640531527;
                                int index = (hash ^ hash >>> 16) & bit;
                                Object value = table[index];
                                if (value != null) {
                                    if (value.equals(disposable)) {
                                        resources.c(index, bit, table);
                                        return true;
                                    }
                                    // Linear probing moves to the next slot and wraps through the
                                    // mask, so with b = 15 slot 15 is followed by slot 0. Reaching
                                    // an empty slot ends the chain and means the item is absent.
                                    do {
                                        index = (index + 1) & bit;
                                        value = table[index];
                                        if (value == null) {
                                            return false;
                                        }
                                    } while (!value.equals(disposable));
                                    // The matching slot's index, the mask and the table are passed
                                    // to c, and true is reported.
                                    resources.c(index, bit, table);
                                    return true;
                                }
                            }
                        }
                    }
                }
                // False also covers a disposed composite and one that has never stored anything.
                return false;

            default:
                if (disposable == null) {
                    throw new NullPointerException("Disposable item is null");
                }
                if (!this.disposed) {
                    synchronized (this) {
                        List<ServiceSpec> resources;
                        // LinkedList.remove matches with equals and drops only the first match, so
                        // an item that was added twice needs two removes.
                        if (!this.disposed && (resources = (List<ServiceSpec>) this.resources) != null && resources.remove(disposable)) {
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
