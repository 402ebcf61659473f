/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.mivorio.dev685316.app783631;

public final class Placeholder {
}
