/*
 * Only an abstract contract; subclasses supply a node type code and a child list.
 */
package app.notebook.node;

import java.util.List;

/**
 * 笔记树节点：节点类型和子节点（叶子返回 null）
 */
public abstract class ListItem {

    public abstract int getNodeType();

    public abstract List<ListItem> getChildren();
}
