package com.syvarex.android.viewmodel

import android.app.Application

import com.syvarex.android.AppExecutors
import com.syvarex.android.repository.VendorRepository

import javax.inject.Inject

/**
 * The product details screen of a restaurant's product.
 */
class ProductDetailsViewModel @Inject constructor(
    vendorRepository: VendorRepository,
    appExecutors: AppExecutors,
    applicationContext: Application) :
        BaseProductDetailsViewModel(vendorRepository, appExecutors, applicationContext)
