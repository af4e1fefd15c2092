package sybeto.huozhu.core;

/**
 * Base type of a screen's presenter; the wallet screens use none and return null from initPresenter().
 */
public class BasePresenter {
}
