// Stand-in for the Inneractive SDK: the user targeting a request carries.
package com.inneractive.api.ads.sdk;

public class InneractiveUserConfig {
  public enum Gender { MALE, FEMALE }

  private Integer age;
  private Gender gender;
  private String zipCode;

  public InneractiveUserConfig setAge(int age) {
    this.age = age;
    return this;
  }

  public void setGender(Gender gender) { this.gender = gender; }

  public InneractiveUserConfig setZipCode(String zipCode) {
    this.zipCode = zipCode;
    return this;
  }

  @Override public String toString() { return "age " + age + " gender " + gender + " zip " + zipCode; }
}
