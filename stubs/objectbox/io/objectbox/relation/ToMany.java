// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The targets of one source object, read from the store on first use (through the source's __boxStore
 * field) and written back when the source is put.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> targets;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private List<TARGET> targets() {
        if (targets == null) {
            targets = new ArrayList<>();
            BoxStore store = boxStore();
            if (store != null && sourceId() != 0) {
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                for (long id : store.links(relationInfo.relationId).getOrDefault(sourceId(), new ArrayList<>())) {
                    TARGET target = box.get(id);
                    if (target != null) targets.add(target);
                }
            }
        }
        return targets;
    }

    private BoxStore boxStore() {
        try {
            Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            return (BoxStore) field.get(entity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public TARGET set(int index, TARGET target) {
        return targets().set(index, target);
    }

    @Override
    public void add(int index, TARGET target) {
        targets().add(index, target);
    }

    @Override
    public TARGET remove(int index) {
        return targets().remove(index);
    }

    /** Puts the targets that have no id yet and keeps the current list as the source's links. */
    public void applyToDb(BoxStore store) {
        if (targets == null) return;
        Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
        List<Long> ids = new ArrayList<>();
        for (TARGET target : targets) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            ids.add(id == 0 ? box.put(target) : id);
        }
        store.links(relationInfo.relationId).put(sourceId(), ids);
    }
}
