/*
 * Empty marker class; an instance carries no data, only its type.
 */
package com.talrivel.entity;

public class AddressRefreshEvent {
}
