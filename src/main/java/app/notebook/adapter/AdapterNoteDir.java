/*
 * Represents a directory entry of a ListItem tree: a node type, id and name plus a list of child
 * items, which getChildren hands out as-is. Equality and hashing cover the children too, so two
 * directories with the same id and name still differ when their child lists differ.
 */
package app.notebook.adapter;

import java.util.List;

import app.notebook.node.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterNoteDir extends ListItem {
    private final int nodeType;
    private final int id;
    private final String name;
    private final List<ListItem> child;

    @Override
    public int getNodeType() {
        return nodeType;
    }

    @Override
    public List<ListItem> getChildren() {
        return child;
    }

    @Override
    public boolean equals(Object bool) {
        if (this == bool)
            return true;
        if (!(bool instanceof AdapterNoteDir))
            return false;
        AdapterNoteDir dir = (AdapterNoteDir) bool;
        if (this.getNodeType() != dir.getNodeType())
            return false;
        if (this.id != dir.id)
            return false;
            if (!Intrinsics.areEqual(this.name, dir.name))
                return false;
        // Intrinsics.areEqual treats two null lists as equal and otherwise defers to List.equals,
        // which compares the elements in order.
        if (!Intrinsics.areEqual(this.child, dir.child))
            return false;
        return true;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "AdapterNoteDir(nodeType=" + this.getNodeType() + ", id=" + this.id + ", name=" + this.name + ", child=" + this.child + ')';
    }

    @Override
    public int hashCode() {
        int result = this.getNodeType() * 31 + this.id;
        // A null child list contributes 0 to the last step of the hash.
        return ((result * 31 + this.name.hashCode()) * 31 + (this.child == null ? 0 : this.child.hashCode()));
    }

    public AdapterNoteDir(int nodeType, int id, String name, List<ListItem> child) {
        super();
        this.nodeType = nodeType;
        this.id = id;
        this.name = name;
        this.child = child;
    }
}
