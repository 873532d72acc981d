/*
 * Holds a name and a pinYin sort key, and orders people by comparing the key strings.
 */
package com.galdenix.utils;

public class Person implements Comparable<Person> {
    private String name;//姓名
    private String pinYin;//拼音

    public Person(String name) {
        this.name = name;
        try {
            pinYin = "A";
        } catch (Exception e) {
            e.printStackTrace();
            pinYin = "A";
        }
    }

    @Override
    public int compareTo(Person o) {
        // Ordering follows String.compareTo on pinYin, which the constructor sets to "A".
        return pinYin.compareTo(o.getPinYin());
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinYin() {
        return pinYin;
    }
}
