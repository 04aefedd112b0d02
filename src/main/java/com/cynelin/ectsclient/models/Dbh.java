/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.cynelin.ectsclient.models;

public class Dbh {

}
