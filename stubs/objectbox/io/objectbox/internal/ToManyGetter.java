// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> extends Serializable {
    List<TARGET> getToMany(SOURCE source);
}
