package app.ixsaria.domain.usecases.account.registration
