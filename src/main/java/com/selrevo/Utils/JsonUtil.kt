/*
 * Declares a class with no members, fields or behavior.
 */
package com.selrevo.Utils

class JsonUtil () {
}
