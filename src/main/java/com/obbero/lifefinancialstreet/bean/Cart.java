/*
 * Holds one process-wide cart of Good items, its delivery info, an ask flag and a mode. The static
 * helpers each fetch the lazily created singleton and then operate on its list, so callers never
 * hold the instance themselves.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cart implements Serializable {
    public static int MODE_PREFERENTIAL = 0x02;//特惠
    public static int MODE_PRODUCT = 0x01;//商城

    private List<Good> cartList = new ArrayList<>();
    private DeliveryInfo di = new DeliveryInfo();
    private boolean isAsk;
    private int type_mode;
    /**
     * volatile makes the double-checked locking in getSingleton publish a fully built instance to
     * other threads.
     */
    private static volatile Cart singleton;

    interface Subscribe {
        void onCartChanged();
    }

    private Cart() {
    }

    public static Cart getSingleton() {
        if (singleton == null) {
            synchronized (Cart.class) {
                if (singleton == null) {
                    singleton = new Cart();
                }
            }
        }
        return singleton;
    }


    public List<Good> getCartList() {
        return cartList;
    }

    public void setCartList(List<Good> cartList) {
        this.cartList = cartList;
    }

    public DeliveryInfo getDi() {
        return di;
    }

    public void setDi(DeliveryInfo di) {
        this.di = di;
    }

    /**
     * Empties the list in place and resets isAsk; di and type_mode keep their values.
     */
    public static void clear() {
        singleton = getSingleton();
        singleton.cartList.clear();
        singleton.isAsk = false;
    }

    /**
     * Only this helper checks for a null list; the other helpers require a non-null list.
     */
    public static boolean isEmpty() {
        singleton = getSingleton();
        return singleton.cartList == null || singleton.cartList.size() == 0;
    }

    /**
     * Matching uses Good's equals, as do indexOf and remove(Good).
     */
    public static boolean contains(Good good) {
        singleton = getSingleton();
        return singleton.cartList.contains(good);
    }

    public static int indexOf(Good good) {
        singleton = getSingleton();
        return singleton.cartList.indexOf(good);
    }


    public static void remove(Good good) {
        singleton = getSingleton();
        singleton.cartList.remove(good);
    }

    /**
     * Removes by position and throws IndexOutOfBoundsException for an index outside 0 to size-1;
     * passing a Good object selects the other overload.
     */
    public static void remove(int index) {
        singleton = getSingleton();
        singleton.cartList.remove(index);
    }

    public static void add(int index, Good good) {
        singleton = getSingleton();
        singleton.cartList.add(index, good);
    }

    public static void add(Good good) {
        singleton = getSingleton();
        singleton.cartList.add(good);
    }

    /**
     * Defaults to 0, which matches neither MODE_PRODUCT (1) nor MODE_PREFERENTIAL (2) until set.
     */
    public static void setMode(int mode) {
        singleton = getSingleton();
        singleton.type_mode = mode;
    }

    public static int getMode() {
        singleton = getSingleton();
        return singleton.type_mode;
    }
}
