/*
 * ArrayList whose unindexed addAll merges instead of appending blindly. An incoming element
 * replaces the first existing Refreshable element whose sameTo accepts it; otherwise it is
 * appended. Every other override just delegates to ArrayList.
 */
package com.qualevel.functional.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RefreshArrayList<T> extends ArrayList<T> {
    @Override
    public int size() {
        return super.size();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return super.contains(o);
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return super.iterator();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return super.toArray();
    }

    @Override
    public boolean add(T t) {
        return super.add(t);
    }

    @Override
    public boolean remove(Object o) {
        return super.remove(o);
    }

    /**
     * Replaces an existing element that is the same as the incoming one,
     * otherwise appends the incoming element.
     */
    @Override
    public boolean addAll(@NonNull Collection c) {
        // The collection is iterated raw, so element types are not checked here.
        Iterator<T> iterator = c.iterator();
        // Only the elements present before the call are compared. Elements appended in this call
        // are never matched, so two matching items in c are both appended. Example: [A1, B] with c
        // = [A2, C], where A1.sameTo(A2), becomes [A2, B, C].
        int size = size();
        T obj;
        outer:
        while (iterator.hasNext()) {
            obj = iterator.next();
            for (int i = 0; i < size; i++) {
                T temp = get(i);
                // sameTo is called on the existing element with the incoming one. Elements that do
                // not implement Refreshable are never replaced.
                if (temp instanceof Refreshable && ((Refreshable) temp).sameTo(obj)) {
                    set(i, obj);
                    continue outer;
                }
            }
            add(obj);
        }
        // Returns true even when c is empty or nothing changed.
        return true;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        return super.addAll(index, c);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public T get(int index) {
        return super.get(index);
    }

    @Override
    public T set(int index, T element) {
        return super.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
    }

    @Override
    public T remove(int index) {
        return super.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return super.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return super.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return super.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return super.listIterator(index);
    }

    @NonNull
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return super.subList(fromIndex, toIndex);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        return super.retainAll(c);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        return super.removeAll(c);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return super.containsAll(c);
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] a) {
        return super.toArray(a);
    }
}
